/*
 * Looks the status up under "lang.transfer.status." plus the status. Without a text there, it
 * upper-cases the first letter. Null and empty values come back unchanged.
 */
package app.core;

/** A status as shown to the user: "scheduled" reads "Scheduled". */
public final class StatusFormatter {

    private StatusFormatter() {
    }

    public static String format(String status) {
        if (status == null || status.isEmpty()) {
            return status;
        }
        return LocalizedStrings.get("lang.transfer.status." + status,
                Character.toUpperCase(status.charAt(0)) + status.substring(1));
    }
}

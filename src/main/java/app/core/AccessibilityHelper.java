/*
 * Converts on-screen dollar amounts into words for screen readers, leaving other text untouched.
 */
package app.core;

/** Spoken forms of what the screens show. */
public final class AccessibilityHelper {
    private AccessibilityHelper() {
    }

    /** A dollar amount as it is read out: "-$1,234.50" is "minus 1,234.50 dollars"; other text stays. */
    public static String describe(String text) {
        if (text == null || !text.contains("$")) {
            return text;
        }
        // Every "$" is removed, not only a leading one, so "-$1,234.50" becomes "-1,234.50", whose
        // sign is then spelled out.
        String amount = text.replace("$", "").trim();
        if (amount.startsWith("-")) {
            return "minus " + amount.substring(1).trim() + " dollars";
        }
        return amount + " dollars";
    }
}

/*
 * Supplies per-installation values kept in ConfigManager. getOrCreate returns the stored value for
 * a key. When that value is missing or empty, it stores and returns a fresh random UUID, so the id
 * and nonce stay the same across calls once stored.
 */
package app.core;

import java.util.UUID;

/** This installation of the app: its id and nonce (made once, then kept) and the bank's org code. */
public final class AppInfo {

    private AppInfo() {
    }

    /**
     * Synchronized on the class so that two concurrent first calls cannot each store a different
     * UUID.
     */
    public static synchronized String getInstallId() {
        return getOrCreate("mbank.install.id");
    }

    public static synchronized String getInstallNonce() {
        return getOrCreate("mbank.install.nonce");
    }

    public static String getOrgCode() {
        // Returns an empty string rather than null when no org code is configured.
        return ConfigManager.getInstance().getString("com.lanmetec.cpas.orgcode", "");
    }

    private static String getOrCreate(String key) {
        String value = ConfigManager.getInstance().getString(key, null);
        if (value == null || value.isEmpty()) {
            value = UUID.randomUUID().toString();
            ConfigManager.getInstance().put(key, value);
        }
        return value;
    }
}

/*
 * A plain holder for the configuration's identity and versions: a product id, three Version values
 * (server, config and app), the config locale and a config key. Each field has its own getter and
 * setter with no checks, so any field can be null until it is set.
 */
package app.core;

/** The application configuration (config/appconfig.json) with its version information. */
public class AppConfig {
    private String productId;
    private Version serverVersion;
    private Version configVersion;
    /**
     * Kept as a plain string rather than a Locale, so its format is whatever the setter was given.
     */
    private String configLocale;
    private Version appVersion;
    private String configKey;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public Version getServerVersion() {
        return serverVersion;
    }

    public void setServerVersion(Version serverVersion) {
        this.serverVersion = serverVersion;
    }

    public Version getConfigVersion() {
        return configVersion;
    }

    public void setConfigVersion(Version configVersion) {
        this.configVersion = configVersion;
    }

    public String getConfigLocale() {
        return configLocale;
    }

    public void setConfigLocale(String configLocale) {
        this.configLocale = configLocale;
    }

    public Version getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(Version appVersion) {
        this.appVersion = appVersion;
    }

    public String getConfigKey() {
        return configKey;
    }

    public void setConfigKey(String configKey) {
        this.configKey = configKey;
    }
}

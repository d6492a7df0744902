/*
 * Holds version, locale and product-id settings and builds an AppConfig from them on request. Each
 * getter falls back to a default the first time and stores it, so later reads agree until a setter
 * replaces it. resolveConfig parses a local JSON asset, fills only the fields the asset left null
 * from these getters, then stamps the app version and a derived config key.
 */
package app.core;

import androidx.annotation.Nullable;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Tracks (and produces) application configurations.
 */
public class AppVersionConfig extends BaseConfig implements ConfigResolver {

    public static final String DEFAULT_CONFIG_LOCALE = "en-US";

    public static final Version DEFAULT_SERVER_VERSION = new Version("1.0.0.0");

    public static final Version DEFAULT_CONFIG_VERSION = new Version("1.0.0.0");

    public static final String LOCAL_APP_CONFIG_PATH = "config/appconfig.json";

    private static final Logger log = LoggerFactory.getLogger(AppVersionConfig.class);

    private Version serverVersion;

    private Version configVersion;

    private String configLocale;

    private String productId;

    /**
     * @return product id
     */

    public String getProductId() {
        // A null default from AppUtils is not stored, so the lookup repeats on each call until it
        // yields a value or a setter runs.
        if (productId == null) {
            productId = AppUtils.getDefaultProductId();
        }
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * @return version of server-published application configuration
     */
    public Version getServerVersion() {
        if (serverVersion == null) {
            serverVersion = DEFAULT_SERVER_VERSION;
        }
        return serverVersion;
    }

    public void setServerVersion(Version serverVersion) {
        this.serverVersion = serverVersion;
    }

    /**
     * @return version of otherwise-known application configuration
     */
    public Version getConfigVersion() {
        if (configVersion == null) {
            configVersion = DEFAULT_CONFIG_VERSION;
        }
        return configVersion;
    }

    public void setConfigVersion(Version configVersion) {
        this.configVersion = configVersion;
    }

    public void setServerAppVersion(String serverAppVersion) {
        // If Version rejects the text with IllegalArgumentException, the stored server version
        // stays as it was and only a warning is logged.
        try {
            setServerVersion(new Version(serverAppVersion));
        } catch (IllegalArgumentException e) {
            log.warn(String.format("Ignored attempt to set illegal server app version: %s", serverAppVersion));
        }
    }

    public void setConfigAppVersion(String configAppVersion) {
        try {
            setConfigVersion(new Version(configAppVersion));
        } catch (IllegalArgumentException e) {
            log.warn(String.format("Ignored attempt to set illegal config version: %s", configAppVersion));
        }
    }

    /**
     * @return default or requested locale for the application configuration (i.e. 'en-US')
     */
    public String getConfigLocale() {
        if (configLocale == null) {
            setConfigLocale(DEFAULT_CONFIG_LOCALE);
        }
        return configLocale;
    }

    public void setConfigLocale(String configLocale) {
        this.configLocale = configLocale;
    }

    @Override
    public AppConfig resolveConfig(@Nullable final Version referenceVersion, @Nullable final String requiredLocale) {
        // {@link requiredLocale} ignored here;{@link getConfigLocale()} used instead

        // full short-circuit; perform no-op if reference version matches
        if (referenceVersion != null && referenceVersion.equals(getConfigVersion())) {
            // A caller whose version equals the current config version (DEFAULT_CONFIG_VERSION
            // when none was set) gets null instead of a config; a null reference version never
            // short-circuits.
            return null;
        }

        // read config
        AppConfig result = null;

        // Only IOException is caught here; any unchecked exception, such as one from parsing,
        // reaches the caller.
        try {
            result = ConfigManager.getInstance().getGson().fromJson(ConfigManager.getInstance().getAssets().readAsset(LOCAL_APP_CONFIG_PATH), AppConfig.class);
        } catch (IOException e) {
            log.warn("Unable to read local application configuration; defaulting to empty application configuration");
        }

        // Covers both a failed read and a parse that yields null, so the fill-in below always has
        // an object.
        if (result == null) {
            result = new AppConfig();
        }

        // populate remaining app config version informaton

        if (result.getProductId() == null) {
            // Asset values win; each field comes from this object's getters only when the asset
            // left it null.
            result.setProductId(getProductId());
        }

        if (result.getServerVersion() == null) {
            result.setServerVersion(getServerVersion());
        }

        if (result.getConfigVersion() == null) {
            result.setConfigVersion(getConfigVersion());
        }

        if (result.getConfigLocale() == null) {
            result.setConfigLocale(getConfigLocale());
        }

        // Unlike the fields above, the app version overrides the asset whenever AppUtils reports
        // one.
        if (AppUtils.getAppVersionString() != null) {
            result.setAppVersion(new Version(AppUtils.getAppVersionString()));
        }

        result.setConfigKey(buildConfigKey());

        return result;
    }

    protected String buildConfigKey() {
        // Concatenates prefix, product id, the secret key and the salt in this fixed order, then
        // runs Encoder and Scrambler over the result; any change to the order or to a part yields
        // a different key, and the key is recomputed on every resolve.
        StringBuffer buffer = new StringBuffer();
        if (AppUtils.getPrefix() != null) {
            buffer.append(AppUtils.getPrefix());
        }
        if (AppUtils.getDefaultProductId() != null) {
            buffer.append(getProductId());
        }
        buffer.append(ConfigManager.getInstance().getSecretKey());
        buffer.append(SaltProvider.getSalt());
        String encoded = Encoder.encode(buffer.toString());
        char[] scrambled = Scrambler.scramble(encoded);
        return new String(scrambled);
    }
}

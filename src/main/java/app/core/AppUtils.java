/*
 * Static helpers that read the app's identity, server addresses and logging switches from
 * ConfigManager. They read the device id, locale and size class from Android through the context
 * held by BaseApplication. Most config reads return null when the key is unset, but getApiBaseUrl
 * falls back to the server URL. getInstallId creates and stores a random id on first use.
 * getTrustManager returns the platform's default X509 trust manager.
 */
package app.core;

import android.content.Context;
import android.provider.Settings;

import java.security.KeyStore;
import java.util.Locale;
import java.util.UUID;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/** The app's identity and server settings, read from the configuration and the device. */
public final class AppUtils {
    /**
     * This key differs from the one AppInfo uses for its install id, so the two ids are stored
     * separately and can differ.
     */
    private static final String INSTALL_ID_KEY = "com.lanmetec.cpas.install.id";

    private AppUtils() {
    }

    /**
     * Every Android lookup below goes through this context, so they all need
     * BaseApplication.context to be assigned first.
     */
    public static Context getContext() {
        return BaseApplication.context;
    }

    /** Base URL of the bank's services, ending with a slash. */
    public static String getServerUrl() {
        return ConfigManager.getInstance().getString("com.lanmetec.cpas.service.baseurl", null);
    }

    public static String getApiBaseUrl() {
        // Uses the service base URL as its default. With no API URL configured, both addresses
        // match, and both are null when neither is set.
        return ConfigManager.getInstance().getString("com.lanmetec.cpas.api.baseurl", getServerUrl());
    }

    public static String getOrgCode() {
        return ConfigManager.getInstance().getString("com.lanmetec.cpas.orgcode", null);
    }

    public static String getAppVersionString() {
        return ConfigManager.getInstance().getString("com.lanmetec.cpas.app.version", null);
    }

    public static String getDefaultProductId() {
        return ConfigManager.getInstance().getString("com.lanmetec.cpas.product.id", null);
    }

    public static String getPrefix() {
        return ConfigManager.getInstance().getString("com.lanmetec.cpas.product.prefix", null);
    }

    public static String getAppKey() {
        return ConfigManager.getInstance().getString("com.lanmetec.cpas.app.key", null);
    }

    public static String getUserId() {
        return ConfigManager.getInstance().getString("com.lanmetec.cpas.user.id", null);
    }

    /** The device's Android id. */
    public static String getDeviceId() {
        return Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** An id made on first use and kept in the configuration. */
    public static synchronized String getInstallId() {
        String installId = ConfigManager.getInstance().getString(INSTALL_ID_KEY, null);
        // Only null counts as missing here, so a stored empty string is returned as is.
        if (installId == null) {
            installId = UUID.randomUUID().toString();
            ConfigManager.getInstance().put(INSTALL_ID_KEY, installId);
        }
        return installId;
    }

    /** Language and country, e.g. en_US. */
    public static String getLocale() {
        // Locale.toString joins the language and country with an underscore and appends any
        // variant.
        return Locale.getDefault().toString();
    }

    /** {@link DeviceType} value: a tablet from a smallest width of 600dp. */
    public static int getDeviceType() {
        // smallestScreenWidthDp does not change with rotation, so a device keeps its type in both
        // orientations. For example, 600 gives TABLET and 599 gives PHONE.
        return getContext().getResources().getConfiguration().smallestScreenWidthDp >= 600
                ? DeviceType.TABLET.getValue() : DeviceType.PHONE.getValue();
    }

    /** The platform's default trust manager. */
    public static X509TrustManager getTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Passing a null key store makes the factory use the system's default trusted
            // certificates.
            factory.init((KeyStore) null);
            // Returns the first X509 manager among those the factory offers. If none is found,
            // control falls through to the exception after the try block.
            for (TrustManager trustManager : factory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    return (X509TrustManager) trustManager;
                }
            }
        } catch (Exception e) {
            // Any lookup or init failure is wrapped in an unchecked exception, so callers need no
            // try block.
            throw new IllegalStateException("No trust manager", e);
        }
        throw new IllegalStateException("No X509 trust manager");
    }

    public static boolean isBodyLoggingEnabled() {
        // Both logging switches default to off when their key is unset.
        return ConfigManager.getInstance().getBoolean("com.lanmetec.cpas.http.logging.body", false);
    }

    public static boolean isBasicLoggingEnabled() {
        return ConfigManager.getInstance().getBoolean("com.lanmetec.cpas.http.logging.basic", false);
    }
}

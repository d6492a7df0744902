/*
 * Builds an OkHttp CertificatePinner from configured host and pin pairs, and shares one lazily
 * created instance. Both methods read the configuration on every call, so the next call sees any
 * changed values.
 */
package app.core;

import okhttp3.CertificatePinner;

/**
 * Certificate pinning from the configuration: on when `mbank.common.certificate.pinning.enabled`,
 * with the pins of `mbank.common.certificate.pins` as "host=sha256/...,host=sha256/...".
 */
public class CertificatePinning {

    private static CertificatePinning instance;

    public static synchronized CertificatePinning getInstance() {
        if (instance == null) {
            instance = new CertificatePinning();
        }
        return instance;
    }

    public boolean isEnabled() {
        return ConfigManager.getInstance().getBoolean("mbank.common.certificate.pinning.enabled", false);
    }

    public CertificatePinner getCertificatePinner() {
        CertificatePinner.Builder builder = new CertificatePinner.Builder();
        String pins = ConfigManager.getInstance().getString("mbank.common.certificate.pins", "");
        for (String pin : pins.split(",")) {
            int separator = pin.indexOf('=');
            // Entries with no '=', or with nothing before it, are skipped, so an empty setting
            // yields a pinner with no pins. An entry such as "a.com = sha256/x" is trimmed to host
            // a.com and pin sha256/x.
            if (separator > 0) {
                builder.add(pin.substring(0, separator).trim(), pin.substring(separator + 1).trim());
            }
        }
        return builder.build();
    }
}

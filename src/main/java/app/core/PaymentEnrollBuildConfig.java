/*
 * Build values for a release build: DEBUG false, empty flavor, version code 1, name 1.0, and an
 * application ID ending in .paymentenroll.config.
 */
package app.core;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class PaymentEnrollBuildConfig {
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 1;
    public static final String FLAVOR = "";
    public static final String VERSION_NAME = "1.0";
    public static final String APPLICATION_ID = "com.lanmetec.mbank.paymentenroll.config";
}

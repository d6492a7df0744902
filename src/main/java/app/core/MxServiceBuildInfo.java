/*
 * Release build constants for the MX service application id: debug disabled, empty flavor, version
 * code 1, version name "1.0".
 */
package app.core;

public final class MxServiceBuildInfo {
    public static final String APPLICATION_ID = "com.example.mbank.mx.service";

    public static final String BUILD_TYPE = "release";

    public static final boolean DEBUG = false;

    public static final String FLAVOR = "";

    public static final int VERSION_CODE = 1;

    public static final String VERSION_NAME = "1.0";

}

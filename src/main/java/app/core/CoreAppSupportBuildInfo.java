/*
 * Fixed, compile-time build constants of this module, for a release build with no flavor.
 */
package app.core;

/**
 * Build constants for this module; DEBUG is false, so debug-only branches stay off.
 */
public final class CoreAppSupportBuildInfo {

    public final static String PACKAGE_NAME = "com.lanmetec.mbank.core.app.support";
    public final static String BUILD_TYPE = "release";
    public final static String FLAVOR = "";
    public final static int VERSION_CODE = 1;
    public final static String VERSION_NAME = "1.0";
    public final static boolean DEBUG = false;
}

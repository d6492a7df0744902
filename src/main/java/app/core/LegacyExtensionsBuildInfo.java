/*
 * Fixed facts of a release build: the application id, the build type, an empty flavor and version
 * code 1 named "1.0". As static final constants they are inlined where they are used.
 */
package app.core;

/**
 * Compile-time constants, so code guarded by DEBUG is dropped while it is false.
 */
public final class LegacyExtensionsBuildInfo {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lanmetec.mbank.legacyextensions.service";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}

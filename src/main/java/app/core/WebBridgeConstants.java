/*
 * Compile-time build constants for this module: a release build, no flavor, debugging off, version
 * code 1 named "1.0".
 */
package app.core;

public final class WebBridgeConstants {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.lanmetec.mbank.webbridge";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "";

  public static final int VERSION_CODE = 1;

  public static final String VERSION_NAME = "1.0";
}

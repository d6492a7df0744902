/*
 * Compile-time build constants for this module: a release build with no flavor, debugging off,
 * version code 1 named "1.0".
 */
package app.core;

public final class RestAccountConstants {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.lanmetec.mbank.rest.account.provider";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "";

  public static final int VERSION_CODE = 1;

  public static final String VERSION_NAME = "1.0";
}

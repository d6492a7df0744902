/*
 * Compile-time build constants for this module: a release build with no flavor, debugging off,
 * version code 1 named "1.0".
 */
package app.core;

public final class StatementsServiceConstants {
  public static final String APPLICATION_ID = "com.lanmetec.mbank.statements.service";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "";

  public static final int VERSION_CODE = 1;

  public static final String VERSION_NAME = "1.0";

  public static final boolean DEBUG = false;
}

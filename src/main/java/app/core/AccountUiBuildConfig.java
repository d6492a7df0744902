/*
 * Build constants: a release build with DEBUG false, no flavor, version code 1 and version name
 * "1.0".
 */
package app.core;

/**
 * Fixed build constants: a release build with DEBUG false and no flavor.
 */
public final class AccountUiBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.mbank.account.ui";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}

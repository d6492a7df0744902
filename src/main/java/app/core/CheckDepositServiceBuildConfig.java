/*
 * Compile-time constants that describe the build. Because they are static final primitives and
 * strings, code that reads them gets the values inlined when it is compiled.
 */
package app.core;

/**
 * Constant build values for a release build; DEBUG is fixed to false.
 */
public final class CheckDepositServiceBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lanmetec.mbank.checkdeposit.service";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}

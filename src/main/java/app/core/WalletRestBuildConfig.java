/*
 * Compile-time build constants for the wallet REST module: release type, debug off, empty flavor,
 * version code 1, version name 1.0.
 */
package app.core;

public final class WalletRestBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.bank.rest.wallet.provider";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}

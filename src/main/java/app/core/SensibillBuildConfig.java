/*
 * Compile-time constants for this module's build: a release build with debug off, no flavor,
 * version code 1 and version name 1.0.
 */
package app.core;

public final class SensibillBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.bank.sensibill.sdk";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}

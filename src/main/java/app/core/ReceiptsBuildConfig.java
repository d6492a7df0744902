/*
 * Fixed build-time constants for the digital receipts UI module: application id, a release build
 * type without flavor, version 1 named "1.0", and debug off.
 */
package app.core;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class ReceiptsBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.bank.digital.receipts.ui";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}

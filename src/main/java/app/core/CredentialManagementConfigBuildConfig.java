/*
 * Build constants of the credential management configuration module, all fixed at compile time for
 * a release build.
 */
package app.core;

/**
 * Fixed build constants for a release build with no flavor, where debug is false.
 */
public final class CredentialManagementConfigBuildConfig {
    public static final String applicationId = "com.lanmetec.mbank.credentialmanagement.config";
    public static final String buildType = "release";
    public static final boolean debug = false;
    public static final String flavor = "";
    public static final int versionCode = 1;
    public static final String versionName = "1.0";
}

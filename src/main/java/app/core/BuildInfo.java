/*
 * Holds build constants; because every field is a static final primitive or String, Java inlines
 * these values into callers.
 */
package app.core;

/**
 * Build configuration constants.
 */
public final class BuildInfo {
  public static final String BUILD_TYPE = "release";
  public static final String APPLICATION_ID = "com.example.core.android";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final String FLAVOR = "";
  /**
   * Fixed false, so branches guarded by it are compiled out.
   */
  public static final boolean DEBUG = false;
}

/*
 * Fixed request codes that tie a permission result back to its purpose.
 */
package app.core;

/** The request codes of the app's runtime permission requests. */
public enum PermissionCode {
    /**
     * 101 is passed as the request code and matched in PermissionHelper.handleResult to notify
     * AuthNavigator.
     */
    LOCATION_PERMISSION_CODE(101);

    private final int code;

    PermissionCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}

/*
 * PermissionHelper.handleResult calls one of the first two methods on the callback given with a
 * request, once its result arrives.
 */
package app.core;

/** What a screen does once a runtime permission it needs is granted, denied or still to be asked for. */
public interface PermissionCallback {
    void onPermissionGranted();

    void onPermissionDenied();

    void onPermissionRequired(String permission);
}

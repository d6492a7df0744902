/*
 * Callback interface with one method for each permission outcome and one that carries the location
 * as text.
 */
package app.core;

/** Hears the device's location for device profiling, and the answer to the location permission. */
public interface LocationCallback {
    void onPermissionGranted();

    void onPermissionDenied();

    /** "latitude,longitude" of the last known location, or "" when none is known. */
    void onLocation(String latLongString);
}

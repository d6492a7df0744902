/*
 * A process-wide singleton. Each request sets the suppressed flag and hands off to ActivityCompat.
 * PermissionResultActivity forwards every result to handleResult, which logs it, notifies
 * AuthNavigator for the location code, and then delivers the outcome to the one pending callback,
 * if any. Since only one callback is held, a request made before the previous result arrives takes
 * the pending slot from it.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Runtime permission requests. While the system dialog of a request is up the app counts as
 * suppressed, so the lifecycle transition it causes is not taken as leaving the app.
 */
public class PermissionHelper {

    private static final Logger logger = LoggerFactory.getLogger(PermissionHelper.class);
    /**
     * Made lazily by getInstance and never replaced.
     */
    private static PermissionHelper instance;

    /** Set by a request; the application clears it after the one transition it skips. */
    public boolean suppressed;

    /** Waits for the outcome of the last request made with a callback. */
    private PermissionCallback pending;

    /**
     * Synchronized so two threads calling at once cannot make two instances.
     */
    public static synchronized PermissionHelper getInstance() {
        if (instance == null) {
            instance = new PermissionHelper();
        }
        return instance;
    }

    /**
     * Returns the shared instance, not a new one.
     */
    public static PermissionHelper create() {
        return getInstance();
    }

    public boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void requestPermissions(Activity activity, int requestCode, String[] permissions) {
        // Set before the system dialog opens, so the transition its appearance causes already sees
        // the flag.
        suppressed = true;
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /** As requestPermissions; the callback is told the outcome when the result is handed to handleResult. */
    public void requestPermissions(Activity activity, int requestCode, String[] permissions, PermissionCallback callback) {
        // Overwrites any earlier callback still waiting, which will then never be called.
        pending = callback;
        requestPermissions(activity, requestCode, permissions);
    }

    public void handleResult(int requestCode, String[] permissions, int[] grantResults) {
        // Bounded by both arrays, so a shorter grantResults does not index out of range.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            logger.debug("Permission {} for request {}: {}", permissions[i], requestCode,
                    grantResults[i] == PackageManager.PERMISSION_GRANTED ? "granted" : "denied");
        }
        if (requestCode == PermissionCode.LOCATION_PERMISSION_CODE.getCode()) {
            // Only the first result counts for the location request, and an empty array counts as
            // not granted.
            AuthNavigator.onLocationPermissionResult(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
        }
        // Cleared before the callback runs, so a callback that makes a new request keeps its own
        // pending callback rather than having it wiped.
        PermissionCallback callback = pending;
        pending = null;
        if (callback != null) {
            // Granted only if there is at least one result and all are granted. An empty array, as
            // when the dialog is cancelled, gives denied. [granted, denied] also gives denied.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            if (granted) {
                callback.onPermissionGranted();
            } else {
                callback.onPermissionDenied();
            }
        }
    }
}

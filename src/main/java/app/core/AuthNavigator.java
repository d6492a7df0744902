/*
 * Routes the sign-in flows through Navigator by target name and keeps their results. authenticate
 * stores one pending StepUpCallback and its context in static fields, resets the step-up result
 * and opens the sign-on target. clear must be called once the flow ends; it reads the result
 * stored under STEP_UP_FLOW and calls onSuccess, onError or onCancel. The other static methods
 * handle the login flow result, sign-in restarts, the phone-enrollment flag and the last known
 * location.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.fragment.app.Fragment;

/**
 * Navigation into and out of the authentication screens. A step-up challenge opens the sign-on
 * screen in the step-up flow; the flow ends with an {@link Action} as its result, which
 * {@link #clear()} hands to the waiting {@link StepUpCallback}.
 */
public final class AuthNavigator {

    /**
     * Target names and flow keys; each flow key names the slot in which Navigator keeps that
     * flow's result.
     */
    public static final String SIGNON_TARGET = "authentication.signon.target";
    public static final String MAIN_TARGET = "activity.main";
    public static final String STEP_UP_FLOW = "step.up.flow";
    public static final String LOGIN_FLOW = "login.flow";

    public enum Action {
        SUCCESS, CANCEL, ERROR
    }

    public enum Challenge {
        STEP_UP_CHALLENGE
    }

    /** The challenges under their other name. */
    public interface Destination {
        Challenge STEP_UP_CHALLENGE = Challenge.STEP_UP_CHALLENGE;
    }

    public enum Step {
        SIGNON, ENROLL, TERMS
    }

    /**
     * Shared by all callers and guarded by the class lock; null when no step-up is waiting.
     */
    private static StepUpCallback pending;
    private static Context pendingContext;

    private AuthNavigator() {
    }

    /** Opens the challenge; the callback hears how it ended. The owner is the screen asking. */
    public static synchronized void authenticate(Context context, Challenge challenge, StepUpCallback callback, Object owner) {
        // Replaces any callback still pending, which then never hears a result, so only one
        // step-up can wait at a time.
        pending = callback;
        pendingContext = context;
        // Clearing the slot first keeps a result left by an earlier flow from being read as this
        // flow's outcome.
        Navigator.setResult(STEP_UP_FLOW, null);
        Navigator.navigate(SIGNON_TARGET, context, challenge, STEP_UP_FLOW);
    }

    public static void navigate(Context context, Challenge challenge, StepUpCallback callback, Object owner) {
        authenticate(context, challenge, callback, owner);
    }

    /** Ends the step-up flow: the waiting callback is told the flow's result (none counts as cancel). */
    public static void clear() {
        StepUpCallback callback;
        Context context;
        // Takes and clears the pending pair under the lock, then calls back after releasing it, so
        // callbacks run without holding the class lock.
        synchronized (AuthNavigator.class) {
            callback = pending;
            context = pendingContext;
            pending = null;
            pendingContext = null;
        }
        Object result = Navigator.resolveResult(STEP_UP_FLOW);
        // Resetting the slot consumes the result once. A second clear finds no callback and
        // returns without calling anything.
        Navigator.setResult(STEP_UP_FLOW, null);
        if (callback == null) {
            return;
        }
        // Compared by identity with the enum constants, so any other value, including null, ends
        // in onCancel.
        if (result == Action.SUCCESS) {
            callback.onSuccess(context);
        } else if (result == Action.ERROR) {
            callback.onError(context);
        } else {
            callback.onCancel(context);
        }
    }

    /** Forgets what the login flow left behind. */
    public static void clearFlow() {
        Navigator.setResult(LOGIN_FLOW, null);
    }

    /** Marks the login flow finished. */
    public static void finishFlow() {
        Navigator.setResult(LOGIN_FLOW, Action.SUCCESS);
    }

    /** The intent of the screen a successful sign-in opens. */
    public static Intent successIntent() {
        // A target must exist for MAIN_TARGET; a null target would throw on getActivityName.
        NavTarget target = Navigator.getTarget(MAIN_TARGET);
        // Falls back to NavigationActivity2 when the target names no activity.
        String activity = target.getActivityName() != null ? target.getActivityName() : NavigationActivity2.class.getName();
        // Built on the application context. FLAG_ACTIVITY_CLEAR_TOP brings an instance of that
        // activity already in the task to the front and finishes the activities above it.
        return new Intent().setClassName(BaseApplication.context, activity)
                .putExtra(Navigator.TARGET, target)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    /** Starts the sign-in over on the sign-on screen; the session ends unless kept. */
    public static void restart(Fragment fragment, boolean keepSession) {
        if (!keepSession) {
            // The session is ended before the sign-on target opens.
            SessionManager.getInstance().endSession();
        }
        // requireActivity throws if the fragment is not attached to an activity at this point.
        Navigator.navigate(SIGNON_TARGET, fragment.requireActivity());
    }

    /**
     * As restart, once the server has revoked the session; the callback hears the revocation's
     * result, and on an error the sign-in is not restarted.
     */
    public static void restartWithCallback(final Fragment fragment, final boolean keepSession, final Callback callback) {
        // The restart waits for the revoke call to succeed, and the caller's callback hears the
        // result only after restart has navigated.
        PluginRegistry.getInstance().get(AuthenticationService.class).revokeAuthentication(new RevokeAuthenticationRequest(),
                new Callback<RevokeAuthenticationResponse>() {
                    @Override
                    public void onSuccess(RevokeAuthenticationResponse result) {
                        restart(fragment, keepSession);
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(Exception e) {
                        // On an error only the caller hears of it: the session is not ended and no
                        // navigation happens.
                        callback.onError(e);
                    }
                });
    }

    // The passcode and phone-enrollment screens' steps.

    public static final String ENROLL_TARGET = "authentication.enroll.target";
    public static final String TERMS_TARGET = "authentication.terms.target";
    public static final String PHONE_ENROLLMENT_REQUIRED = "com.lanmetec.cpas.phone.number.enrollment.required";

    /**
     * Holds at most one pending location callback. Each location request replaces it, and
     * onLocationPermissionResult clears it.
     */
    private static LocationCallback locationCallback;

    /** Opens the screen of a sign-in step. */
    public static void navigateWithStep(Context context, Object owner, Step step) {
        // Any step other than SIGNON or ENROLL, including TERMS or null, opens the terms target.
        Navigator.navigate(step == Step.SIGNON ? SIGNON_TARGET : step == Step.ENROLL ? ENROLL_TARGET : TERMS_TARGET, context);
    }

    /** The sign-in starts over on the sign-on screen. */
    public static void navigate(Fragment fragment, boolean keepSession, Object owner) {
        restart(fragment, keepSession);
    }

    /** Records whether this device still has to enroll its phone number before a sign-in completes. */
    public static void navigate(boolean enrollmentRequired) {
        // Stores the flag in ConfigManager under PHONE_ENROLLMENT_REQUIRED, where the next call
        // overwrites it.
        ConfigManager.getInstance().setBoolean(PHONE_ENROLLMENT_REQUIRED, enrollmentRequired);
    }

    /**
     * Hands the device's last known location ("latitude,longitude", "" when none can be read) to
     * the callback, which also hears the answer to a location permission request.
     */
    public static synchronized void navigate(Context context, LocationCallback callback) {
        locationCallback = callback;
        String latLong = "";
        // Without the fine-location permission, the callback still gets an empty string, because
        // this method does not request the permission itself.
        if (context.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
            // Reads the passive provider's cached fix, so no new location request is made, and the
            // fix can be old or absent.
            Location location = ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                    .getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
            if (location != null) {
                // For example, latitude 51.5 and longitude -0.12 give "51.5,-0.12".
                latLong = location.getLatitude() + "," + location.getLongitude();
            }
        }
        // Runs synchronously while the class lock is held, before this method returns.
        callback.onLocation(latLong);
    }

    /** The answer to the location permission request reaches the callback that waits on it. */
    public static void onLocationPermissionResult(boolean granted) {
        LocationCallback callback;
        // Takes the stored callback once, so a repeated answer finds none and does nothing.
        synchronized (AuthNavigator.class) {
            callback = locationCallback;
            locationCallback = null;
        }
        // A true answer calls onPermissionGranted and a false one calls onPermissionDenied, each
        // on the callback last stored by navigate.
        if (callback != null && granted) {
            callback.onPermissionGranted();
        } else if (callback != null) {
            callback.onPermissionDenied();
        }
    }
}

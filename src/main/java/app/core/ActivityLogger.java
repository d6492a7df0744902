/*
 * Records a named feature event by wrapping it in an Activity stamped with a fixed package name
 * and, when an error code is given, an "MX" error category and message. It then hands the Activity
 * to a logger object that is created and called through reflection. logEvent is the no-error form
 * of logEventWithError. Any failure in that reflective dispatch reaches the caller unchecked, as
 * the underlying throwable rather than its reflection wrapper.
 */
package app.core;

import android.content.Context;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ActivityLogger {

    private static Logger LOG = LoggerFactory.getLogger(ActivityLogger.class);

    private static String  NOT_ENROLLED_MESSAGE = "The user is not authorized to use the Personal Finance feature because they have not enrolled";

    private static String LOAD_FAILED_MESSAGE = "The Personal Finance feature could not load.";

    public static final String MX_LOADED = "MX_LOADED";

    private static String PACKAGE_NAME = "com.example.mx";

    public static void logEvent(Context context, String eventName) {
        logEventWithError(context, eventName, null);
    }

    public static void logEventWithError(Context context, String eventName, Integer error){
        Activity activity = null;
        LOG.info("Activity logging Starting");
        // The event text goes through ExceptionUtil.getSanitized before it is logged.
        LOG.info(ExceptionUtil.getSanitized(String.format("Event: %s", eventName)));
        activity = new Activity(eventName);
        activity.setPackageName(PACKAGE_NAME);
        if (error != null) {
            // Code 3001 gets the not-enrolled message, and any other non-null code, e.g. 500, gets
            // the generic load-failed message; a null code skips the error fields entirely.
            if (error == 3001) {
                activity.setError("MX", error, NOT_ENROLLED_MESSAGE);
            } else {
                activity.setError("MX", error, LOAD_FAILED_MESSAGE);
            }
            LOG.info(ExceptionUtil.getSanitized(String.format("Error: %s", error)));
        }
        dispatchEvent(context, activity);

    }


    private static void dispatchEvent(final Context context, final Activity activity) {
        try {
            // The logger class is resolved at runtime and called through reflection.
            final Object logger;
            try {
                // The class comes from ClassLookup.lookup and is built through its Context
                // constructor; reflection wraps failures (e.g. InvocationTargetException), so a
                // present cause is thrown instead of the wrapper.
                logger = ((Class<?>) ClassLookup.lookup('\u6e03', 0, 4)).getDeclaredConstructor(Context.class).newInstance(context);
            } catch (Throwable throwable) {
                throw (throwable.getCause() != null) ? throwable.getCause() : throwable;
            }
            // The same class is looked up again, and its method taking one Activity is invoked on
            // the instance just built, with the cause unwrapped the same way.
            try {
                ((Class<?>) ClassLookup.lookup('\u6e03', 0, 4)).getMethod("\u02cb", Activity.class).invoke(logger, activity);
            } catch (Throwable throwable) {
                throw (throwable.getCause() != null) ? throwable.getCause() : throwable;
            }
            LOG.info("Activity Logging Finished");
        } catch (Throwable throwable) {
            // Routing through rethrow lets a checked throwable leave a method that declares none,
            // so callers see the original exception type.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable is thrown unchanged and the
        // RuntimeException return type is never actually produced.
        throw (T) thrown;
    }

}

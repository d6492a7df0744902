/*
 * Static wrappers over android.util.Log at the info, warning, debug and error levels, all under
 * the single TAG. The private constructor keeps the class from being instantiated.
 */
package logging;

import android.util.Log;

/** The receipts SDK's log: messages and exceptions go to logcat under one tag. */
public final class Logger {
    private static final String TAG = "Sensibill";

    private Logger() {
    }

    public static void log(String message) {
        // String.valueOf turns a null message into the text "null" instead of passing null to Log.
        Log.i(TAG, String.valueOf(message));
    }

    public static void log(Throwable e) {
        Log.w(TAG, e);
    }

    public static void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void error(String message, Object... args) {
        // Formats only when arguments are given: error("%d done", 3) logs "3 done", while a
        // message with a stray % and no arguments is logged as it stands.
        Log.e(TAG, args.length == 0 ? String.valueOf(message) : String.format(message, args));
    }

    public static void error(Throwable e) {
        Log.e(TAG, e.getMessage(), e);
    }
}

/*
 * Decides whether an exception still needs the caller: true means it is dealt with, false leaves
 * it to the caller.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;

import com.lanmetec.cpf.core.exception.CPFRuntimeException;

/**
 * Takes the errors a screen cannot deal with itself: one already handled elsewhere is consumed,
 * and a session that the server no longer accepts (status 401) goes to the application error
 * screen. Anything else is left to the caller.
 */
public class ErrorHandler {

    public static boolean handle(Exception e, Activity activity) {
        // Only the framework's runtime exceptions are judged; anything else returns false at once.
        if (!(e instanceof CPFRuntimeException)) {
            return false;
        }
        CPFRuntimeException error = (CPFRuntimeException) e;
        if (error.isHandled()) {
            return true;
        }
        if (error.getStatusCode() == 401) {
            // Marked first, so handling the same exception again returns true without opening
            // another error screen.
            error.setHandled(true);
            activity.startActivity(new Intent(activity, ErrorActivity.class).putExtra("ERROR_MESAGGE", error.getMessage()));
            return true;
        }
        return false;
    }

    /** As handle(e, activity); the retry is the caller's to offer when the error is not taken. */
    public boolean handle(Exception e, Activity activity, Runnable retry) {
        return handle(e, activity);
    }
}

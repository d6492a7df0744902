package app.core;

import androidx.fragment.app.FragmentActivity;

/** Tells the user of an error over the current screen. */
public class ErrorNotifier {

    public static void show(FragmentActivity activity, Exception error) {
        ErrorDialog.create(error).show(activity.getSupportFragmentManager(), "error.notifier");
    }

    /** An error with nothing to tell but that it happened: the general message. */
    public static void showError(FragmentActivity activity) {
        show(activity, null);
    }
}

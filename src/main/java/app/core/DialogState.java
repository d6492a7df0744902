/*
 * Holds a screen's busy flag and its dialog requests as LiveData that the fragment observes, so a
 * request outlives a configuration change along with the view model. Error carries either a
 * failure with its retry and fallback, or a dialog tag with the action that shows it; Alert is a
 * two-button question with a handled flag, and Dialog narrows it to one button.
 */
package app.core;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Base of the navigation fragments' view models: whether the screen is busy and the dialogs it
 * asks its fragment to show.
 */
public class DialogState extends ViewModel {
    /**
     * No initial value, so getValue is null until the first post.
     */
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    /**
     * Exception and message requests use separate streams, so posting one never replaces the
     * other's pending value.
     */
    private final MutableLiveData<Error> exceptionDialogs = new MutableLiveData<>();
    private final MutableLiveData<Dialog> messageDialogs = new MutableLiveData<>();

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public MutableLiveData<Error> getExceptionDialogs() {
        return exceptionDialogs;
    }

    public MutableLiveData<Dialog> getMessageDialogs() {
        return messageDialogs;
    }

    /** An outcome a screen hands back. */
    public static class Result {
    }

    /**
     * An error to resolve: onRetry is offered to the resolver, fallback runs when it takes nothing.
     * An error for a dialog instead names the dialog's tag (target) and the action that shows it.
     */
    public static class Error {
        private final Exception exception;
        private final Function0<Unit> onRetry;
        private final Function0<Unit> fallback;
        private final String target;
        private final Function0<Unit> action;

        public Error(Exception exception, Function0<Unit> onRetry, Function0<Unit> fallback) {
            this.exception = exception;
            this.onRetry = onRetry;
            this.fallback = fallback;
            this.target = null;
            // In the failure form action aliases fallback, so action() and fallback() always
            // return the same function; e.g. Error(e, retry, back) answers back for both.
            this.action = fallback;
        }

        public Error(String target, Function0<Unit> action) {
            this.exception = null;
            this.onRetry = null;
            // Mirrors the other constructor: fallback aliases action, while exception and onRetry
            // stay null, so a resolver must check them before use.
            this.fallback = action;
            this.target = target;
            this.action = action;
        }

        public String target() {
            return target;
        }

        public Function0<Unit> action() {
            return action;
        }

        public Exception exception() {
            return exception;
        }

        public Function0<Unit> onRetry() {
            return onRetry;
        }

        public Function0<Unit> fallback() {
            return fallback;
        }
    }

    /** A question with two buttons; handled once either is pressed. */
    public static class Alert {
        private final String title;
        private final String message;
        private final String primaryLabel;
        private final Function0<Unit> primaryAction;
        private final String secondaryLabel;
        private final Function0<Unit> secondaryAction;
        /**
         * Starts false; only setHandled changes it, so an alert LiveData delivers again can be
         * skipped once marked.
         */
        private boolean handled;

        public Alert(String title, String message, String primaryLabel, Function0<Unit> primaryAction,
                     String secondaryLabel, Function0<Unit> secondaryAction) {
            this.title = title;
            this.message = message;
            this.primaryLabel = primaryLabel;
            this.primaryAction = primaryAction;
            this.secondaryLabel = secondaryLabel;
            this.secondaryAction = secondaryAction;
        }

        public String title() {
            return title;
        }

        public String message() {
            return message;
        }

        public String primaryLabel() {
            return primaryLabel;
        }

        public Function0<Unit> primaryAction() {
            return primaryAction;
        }

        public String secondaryLabel() {
            return secondaryLabel;
        }

        public Function0<Unit> secondaryAction() {
            return secondaryAction;
        }

        public boolean isHandled() {
            return handled;
        }

        public void setHandled(boolean handled) {
            this.handled = handled;
        }
    }

    /** A message with one button; dismiss(true) marks it answered. */
    public static class Dialog extends Alert {

        public Dialog(String title, String message, String buttonText, Function0<Unit> onConfirm) {
            // Null secondary label and action: a one-button dialog is an alert with no second
            // button.
            super(title, message, buttonText, onConfirm, null, null);
        }

        public String buttonText() {
            // buttonText and onConfirm only rename the primary slot's getters.
            return primaryLabel();
        }

        public Function0<Unit> onConfirm() {
            return primaryAction();
        }

        /**
         * dismiss(false) clears the mark again, so the same dialog counts as unanswered.
         */
        public void dismiss(boolean dismissed) {
            setHandled(dismissed);
        }
    }
}

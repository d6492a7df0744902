/*
 * Shows one non-cancelable notification dialog, chosen from the launching intent's extras, and
 * finishes itself when a dialog button is pressed. onCreate reads the extras and fetches the
 * singleton event and access managers into fields that the button handlers use later. It then
 * routes to one of four prompts, or to a plain info dialog when displayBeforeNavigation is false.
 * Every prompt goes through showDialog, which first runs a reflectively resolved helper and then
 * wraps an AlertDialog in an AlertDialogFragment. Button handlers start authentication, queue or
 * start a sign-on, navigate, or cancel the pending event, and each one ends in dismissDialog.
 */
package app.core;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.lanmetec.mbank.app.ui.support.bootstrap.MBankAuthenticationUIEventManager;

import java.io.Serializable;

public class AuthenticationEventActivity extends BaseActivity {

    /**
     * Authentication app event manager instance.
     */
    private MBankAuthenticationUIEventManager authenticationEventManager;

    /**
     * Access manager instance.
     */
    private AccessManager signOnManager;

    /**
     * View label.
     */
    String viewLabel = ConfigManager.getInstance().getString("lang.common.action.view", "View");

    /**
     * Close label.
     */
    String closeLabel = ConfigManager.getInstance().getString("lang.common.action.close", "Close");

    /**
     * Notification label.
     */
    String notificationLabel = ConfigManager.getInstance().getString("lang.core.label.notification", "Notification");

    /**
     * Ok label.
     */
    String okLabel = ConfigManager.getInstance().getString("lang.common.action.ok", "Ok");

    /**
     * Event IDs that open the authentication prompt.
     */
    String[] eventCodes = new String[]{"WVU"};

    /**
     * The dialog choice depends only on intent extras. A missing extra reads as false or null, so
     * a bare intent ends up in showInfoDialog with a null message.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        boolean displayBeforeNavigation = getIntent().getBooleanExtra("displayBeforeNavigation",false);
        String message = getIntent().getStringExtra("message");
        String eventID  = getIntent().getStringExtra("eventID");
        String eventCode = getIntent().getStringExtra("eventCode");
        String dataCode  = getIntent().getStringExtra("dataCode");
        boolean queuedSignOn = getIntent().getBooleanExtra("queuedSignOn", false);

        Bundle dataContentBundle = getIntent().getBundleExtra("dataContentBundle");
        // dataContent stays null unless the intent carries the bundle extra and that bundle holds
        // a "dataContent" entry; it is passed on to showDataNavigationDialog as is.
        Serializable dataContent = null;
        if (dataContentBundle != null) {
            dataContent = dataContentBundle.getSerializable("dataContent");
        }


        // These are fetched before any dialog is built because every button handler reads these
        // two fields.
        authenticationEventManager = MBankAuthenticationUIEventManager.getInstance();
        signOnManager = AccessManager.getInstance();

        // The branches are tried in order and the first match wins. An eventID of "WVU" gets the
        // authentication prompt even when queuedSignOn is set. Otherwise a queued sign-on while
        // signed out gets the passcode dialog, even with an empty eventID. Any other non-empty
        // eventID gets the sign-on prompt. Only then does a dataCode lead to the navigation
        // dialog. If none of these match, no dialog is shown and the activity stays open.
        if(displayBeforeNavigation) {

            // This is a membership test against eventCodes, which holds the single code "WVU".
            if (StringHelper.isNotEmpty(eventID) && StringHelper.indexOf(eventID, eventCodes) != -1) {
                showAuthenticationPrompt(message);
            } else if (queuedSignOn && !signOnManager.isSignedOn()) {
                // eventID is handed over as the passcode dialog's eventCode argument.
                showPasscodeDialog(message, eventID);

            } else if (StringHelper.isNotEmpty(eventID))  {
                showSignOnPrompt(message, eventID);
            } else if (StringHelper.isNotEmpty(dataCode)) {
                showDataNavigationDialog(message, eventCode, dataCode, dataContent);
            }
        } else {
            // Without displayBeforeNavigation, only an Ok dialog is shown, whatever the other
            // extras hold.
            showInfoDialog(message);
        }

    }


    /**
     * Shows a dialog based on the parameters provided.
     *
     * @param message          the message to display on the dialog.
     * @param yesButton        the {@link DialogInterface.OnClickListener} for the positive dialog action.
     * @param noButton         the {@link DialogInterface.OnClickListener} for the negative dialog action.
     */
    private void showDialog(String message,DialogInterface.OnClickListener yesButton,DialogInterface.OnClickListener noButton) {
        // The reflective helper runs before the dialog is built. If its constructor or method
        // fails, the underlying exception is rethrown unchecked and no dialog appears.
        try {
            // A helper class is resolved at runtime and its no-argument method is invoked reflectively
            Object helper;
            try {
                // The helper's constructor receives this activity as its Context.
                helper = ((Class<?>) ClassLookup.find('\u6e03', 0, 4)).getDeclaredConstructor(Context.class).newInstance(this);
            } catch (Throwable e) {
                // Reflection wraps the target's own exception, so its cause is thrown instead when
                // one is present.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            try {
                ((Class<?>) ClassLookup.find('\u6e03', 0, 4)).getMethod("\u02cf").invoke(helper);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }

       // The fallbacks only dismiss and finish, so even a null listener still closes the activity.
       final DialogInterface.OnClickListener defaultYes = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismissDialog(dialog);
            }
        };

        final DialogInterface.OnClickListener defaultNo = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismissDialog(dialog);
            }
        };

        final DialogInterface.OnClickListener yes = yesButton != null ? yesButton : defaultYes;
        final DialogInterface.OnClickListener no = noButton != null ? noButton : defaultNo;

        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(AuthenticationEventActivity.this)
                .setTitle(notificationLabel)
                .setMessage(message)
                .setPositiveButton(viewLabel, yes)
                .setNegativeButton(closeLabel, no)
                .setCancelable(false);

        // Both the builder and the fragment are marked non-cancelable, so only a button press
        // closes the dialog and, through dismissDialog, the activity.
        final AlertDialogFragment alertDialog = AlertDialogFragment.newInstance(alertDialogBuilder);
        alertDialog.setCancelable(false);
        // This shares the "showInfoDialog" fragment tag with showInfoDialog.
        alertDialog.show(getSupportFragmentManager(), "showInfoDialog");
    }


    /**
     * The positive button queues a sign-on for eventID with a callback that later calls
     * navigateToAuthentication. The dialog is dismissed and the activity finished right after
     * queuing, without waiting for that callback. The negative button cancels the pending event.
     */
    private void showSignOnPrompt(String message, final String eventID) {
        showDialog(message,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AuthenticationEventActivity.this.signOnManager.queueSignOn(
                                eventID,
                                AuthenticationEventActivity.this,
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        navigateToAuthentication(eventID);
                                    }
                                }
                        );
                        dismissDialog(dialog);
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cancelAuthentication(dialog);
                    }
                }
        );

    }
    private void navigateToAuthentication(@NonNull String eventID) {
        // eventID is used only for this check; both launches take just this activity.
        boolean signedOn = signOnManager.isAuthenticated(eventID);
        if (!signedOn) { // navigate to standard authentication
            authenticationEventManager.launchAuthentication(this);
        }
        else {
            // otherwise start the AccessManager sign on flow
            signOnManager.signOn(this);
        }
    }



    /**
     *
     * @param message the dialog message.
     * @param eventCode the authentication event code.
     * @param dataCode Used for navigation after authentication has passed.
     */
    private void showDataNavigationDialog(String message, final String eventCode, final String dataCode, final Object data) {
        // The positive button looks up the feature state for the authentication event mapped from
        // eventCode. Only ENABLED navigates to dataCode with data; any other state, including
        // null, starts a sign-on instead. In both cases the dialog is dismissed and finish() is
        // called first.
        showDialog(message,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // check authentication first
                        AccessStatus.State state =
                                signOnManager.getFeatureState(authenticationEventManager.getAuthenticationEvent(eventCode));

                        if (state == null || state != AccessStatus.State.ENABLED) {
                            dismissDialog(dialog);
                            signOnManager.signOn(AuthenticationEventActivity.this);
                            return;
                        }else {
                            dismissDialog(dialog);
                            Navigator.navigate(dataCode, AuthenticationEventActivity.this, data);
                        }
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cancelAuthentication(dialog);
                    }
                }
        );
    }

    /**
     * The positive button launches authentication, passing this activity, before dismissDialog
     * finishes it. The negative button cancels the pending event.
     */
    private void showAuthenticationPrompt(String message) {
        showDialog(message,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        authenticationEventManager.launchAuthentication(AuthenticationEventActivity.this);
                        dismissDialog(dialog);
                    }
                },
                new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                cancelAuthentication(dialog);
                }
            }
        );
    }


    /**
     * The positive button turns the passcode on and clears the pending flag before anything else,
     * then reads the event at the manager's current index.
     */
    private void showPasscodeDialog(String message, final String eventCode) {
        showDialog(message,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        authenticationEventManager.setPasscodeEnabled(true);
                        authenticationEventManager.setAuthenticationPending(false);

                        // The dialog is dismissed and finish() is called before the follow-up
                        // screen is launched from this activity.
                        dismissDialog(dialog);

                        AuthenticationEvent event = authenticationEventManager.getEvents().get(
                                authenticationEventManager.getCurrentIndex());

                        // The passcode screen needs all three conditions: the
                        // mbank.authentication.passcode flag (default false), a non-null current
                        // event, and requiresPasscode on that event. Otherwise "activity.main"
                        // opens; for example, with the flag unset the main screen always opens.
                        if (ConfigManager.getInstance().getBoolean("mbank.authentication.passcode",false) &&
                                event != null && authenticationEventManager.requiresPasscode(event)){
                            authenticationEventManager.showPasscode(AuthenticationEventActivity.this, eventCode);
                        }else {
                            Navigator.navigate("activity.main", AuthenticationEventActivity.this);
                        }
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cancelAuthentication(dialog);
                    }
                }
        );
    }

    /**
     * This runs the same reflective helper step as showDialog, then offers a single Ok button that
     * only dismisses and finishes, leaving all event state untouched.
     */
    private void showInfoDialog(String message)  {
        try {
            // A helper class is resolved at runtime and its no-argument method is invoked reflectively
            Object helper;
            try {
                helper = ((Class<?>) ClassLookup.find('\u6e03', 0, 4)).getDeclaredConstructor(Context.class).newInstance(this);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            try {
                ((Class<?>) ClassLookup.find('\u6e03', 0, 4)).getMethod("\u02cf").invoke(helper);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }

        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(AuthenticationEventActivity.this)
                .setTitle(notificationLabel)
                .setMessage(message)
                .setPositiveButton(okLabel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismissDialog(dialog);
                    }
                })
                .setCancelable(false);

        AlertDialogFragment alertDialog = AlertDialogFragment.newInstance(alertDialogBuilder);
        alertDialog.setCancelable(false);
        alertDialog.show(getSupportFragmentManager(), "showInfoDialog");
    }

    /**
     * finish() follows dismiss so the activity lives only as long as its dialog; every button
     * handler in this class ends here.
     */
    private void dismissDialog(DialogInterface dialog) {
        dialog.dismiss();
        finish();
    }

    /**
     * Cancels the authentication event and dismisses the dialog.
     * @param dialog the dialog to dismiss.
     */
    private void cancelAuthentication(DialogInterface dialog) {
        // The event is cancelled before the activity finishes.
        authenticationEventManager.cancel();
        dismissDialog(dialog);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so a checked throwable escapes without a throws
        // clause. The RuntimeException return type lets callers write throw rethrow(e) as a
        // terminating statement.
        throw (T) thrown;
    }
}

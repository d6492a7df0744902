/*
 * Default methods give a sign-in screen its loader, dialogs, navigation and flow ending from only
 * getActivity, getView and getFlow. Progress goes through the activity-scoped nav view model,
 * errors through a dialog fragment on the activity's fragment manager, and navigation through
 * Navigator with the flow id from getFlow. navigate ends the flow first and only then clears
 * AuthNavigator.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.lanmetec.cpf.core.event.EventManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A sign-in screen as the authentication presenter and commands drive it. A fragment implements it
 * by naming its flow; the rest works on the screen's activity and view (Fragment's getActivity and
 * getView). Delayed messages are left as navigation arguments for the next screen.
 */
public interface AuthenticationView {

    FlowType getFlow();

    FragmentActivity getActivity();

    View getView();

    void enableContinueButton(boolean enabled);

    void enableCancelButton(boolean enabled);

    /**
     * Unlike dismissLoader this has no null check, so it must run while the screen still has an
     * activity.
     */
    default void showLoader() {
        new ViewModelProvider(getActivity()).get(MBankNavViewModel.class).showProgress();
    }

    /**
     * Guards against a detached screen, since a response can arrive after the activity has gone.
     */
    default void dismissLoader() {
        if (getActivity() != null) {
            new ViewModelProvider(getActivity()).get(MBankNavViewModel.class).hideProgress();
        }
    }

    /**
     * Uses INVISIBLE rather than GONE, so the hidden root keeps its layout space.
     */
    default void setRootVisibility(boolean visible) {
        if (getView() != null) {
            getView().setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * The action runs only when OK is pressed and only if it is non-null; the dialog is tagged
     * authentication.error.dialog on the activity's fragment manager.
     */
    default void showErrorMessage(String title, String message, final Function0<Unit> action) {
        AlertDialogFragment.create(new AlertDialog.Builder(getActivity()).setTitle(title).setMessage(message)
                .setPositiveButton(LocalizedStrings.get("lang.common.action.ok", "OK"), (dialog, which) -> {
                    if (action != null) {
                        action.invoke();
                    }
                })).show(getActivity().getSupportFragmentManager(), "authentication.error.dialog");
    }

    /**
     * Reuses showErrorMessage with the localized signed-off title and text, so the same OK action
     * rule applies.
     */
    default void showSignOffErrorMessage(Function0<Unit> action) {
        showErrorMessage(LocalizedStrings.get("lang.authentication.title.signedOff", "Signed off"),
                LocalizedStrings.get("lang.authentication.message.signedOff", "You have been signed off. Please sign on again."),
                action);
    }

    default void showDelayedPosAck(String message) {
        Navigator.setTarget(MBankKeys.ARG_POSACK_MESSAGE, message);
    }

    default void showDelayedErrorMessage(String message) {
        Navigator.setTarget(MBankKeys.ARG_ERROR_DIALOG_MESSAGE, message);
    }

    /** Opens the screen of the key in this screen's flow. */
    default void navigateTo(String target) {
        Navigator.navigate(target, getActivity(), null, getFlow().getFlowId());
    }

    /** Goes back to the screen of the key: from another screen it opens it; on it, it stays. */
    default void navigateBack(String target) {
        // Example: with target "a" while the intent's target id is "a", nothing happens; from "b",
        // or from an intent with no target, it opens "a" and finishes this activity so it does not
        // stay underneath.
        NavTarget current = NavigationActivity2.getNavTarget(getActivity().getIntent());
        if (current == null || !target.equals(current.getId())) {
            Navigator.navigate(target, getActivity());
            getActivity().finish();
        }
    }

    default void launch(Intent intent) {
        getActivity().startActivity(intent);
    }

    /** Ends the flow with the action as its result, and tells whoever waits on it. */
    default void navigate(AuthNavigator.Action action) {
        finishAuthenticationFlow(action, getFlow().getFlowId());
        AuthNavigator.clear();
    }

    /**
     * Kept separate from navigate so a caller can end the flow under another flow id without
     * clearing AuthNavigator.
     */
    default void finishAuthenticationFlow(AuthNavigator.Action action, String flowId) {
        Navigator.finishFlow(getActivity(), action, flowId);
    }

    default void notifyAuthenticationUIEvent(String event) {
        // Fires the event through the shared EventManager instance, with this view as the event's
        // source.
        EventManager.getInstance().fireEvent(event, this);
    }
}

/*
 * Handles the outcome of one passcode authentication request for its PasscodeFragment. On success
 * it stores the session token, hides progress and hands the response to the fragment's onComplete.
 * On failure it hides progress and chooses a network retry message, navigation to sign-in, a
 * lockout error or a generic error dialog. The retry objects it creates hold this callback so they
 * can reach the same fragment later.
 */
package app.core;

import com.lanmetec.mbank.authentication.ui.di.Injection;

class PasscodeCallback implements Callback {

    final PasscodeFragment fragment;

    PasscodeCallback(PasscodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        // The result is cast without a check, so any result other than an AuthenticationResponse
        // throws ClassCastException.
        onAuthenticated((AuthenticationResponse) result);
    }

    public void onAuthenticated(AuthenticationResponse result) {
        // Store the session token
        SessionHolder.getInstance().setSessionToken(result.getSessionToken());
        fragment.getMBankNavViewModel().hideProgress();
        fragment.onComplete(result);
    }

    @Override
    public void onError(Exception exception) {
        fragment.getMBankNavViewModel().hideProgress();
        // Order matters: the network test runs first, so an exception that matches several tests
        // gets the retry message.
        if (fragment.isNetworkError(exception)) {
            fragment.passcodeView.reset();
            fragment.showRetryMessage(LocalizedStrings
                    .get("lang.common.label.networkError",
                            "The data network is busy or unavailable. Please try again or come back later."),
                    new RetryRunnable(this));
        } else if (fragment.isLoginRequired(exception)) {
            AuthNavigator.navigate(fragment, false, fragment);
        } else if (fragment.isLockedOut(exception) || fragment.isRejected(exception)) {
            // Lockout and rejection clear the login-required setting before the lockout error is
            // shown.
            Injection.INSTANCE.provideSettingsHelper().getSettings().setLoginRequired(false);
            fragment.passcodeView.reset();
            fragment.showLockoutError(exception, new DelegatingRunnable(this));
        } else {
            fragment.passcodeView.reset();
            fragment.showErrorDialog(exception, new RetryClickListener(this));
        }
    }

    final void clearPasscodeView() {
        fragment.passcodeView = null;
    }
}

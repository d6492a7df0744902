/*
 * Drives sign-on as a chain of callbacks. signOn stores the credentials in SessionHolder and
 * starts authentication, and the first process of the outcome is kept in the input data.
 * onAuthenticated then starts authorization, followed by final authorization with this presenter
 * as listener. A challenge navigates to CHALLENGE_TARGET with the process and the current flow id.
 * An error clears the authenticating flag and then either opens RETRY_TARGET with a rebuilt
 * request or shows an error message.
 */
package app.core;

import com.lanmetec.cpas.authentication.model.AuthenticationProcess;
import com.lanmetec.mbank.authentication.ui.di.Injection;

import java.io.IOException;
import java.util.Map;

/**
 * The sign-on screen's presenter: names the user to the server, answers its step with the
 * credentials, then authorizes the session; a challenge goes to the screen of its step, and a
 * step that fails for want of a connection goes to the retry screen.
 */
public class SignOnPresenter extends AuthenticationPresenter<AuthenticationView> {

    public static final String CHALLENGE_TARGET = "authentication.passcode.target";
    public static final String RETRY_TARGET = "authentication.retry.target";

    public SignOnPresenter(AuthenticationView view) {
        // The input data starts empty for each presenter. The managers and the settings helper
        // come from Injection, and the configuration comes from ConfigManager.
        super(view, new AuthenticationInputData(), Injection.INSTANCE.provideAuthenticationManager(),
                Injection.INSTANCE.provideAccessManager(), Injection.INSTANCE.provideSessionManager(),
                Injection.INSTANCE.provideSettingsHelper(), ConfigManager.getInstance());
    }

    /** In the step-up flow the signed-on user is asked again, so only the password is sent anew. */
    public void signOn(String userId, String password, boolean saveUserId) {
        SessionHolder session = SessionHolder.getInstance();
        // A null ID, as the step-up flow passes, leaves the identifier already in the holder.
        if (userId != null) {
            session.putRequestData("identifier", userId);
        }
        session.putRequestData("credentials", password);
        DigitalSession.get().setShouldSaveUserId(saveUserId);
        // Reads the identifier back from the holder rather than from the argument, so in step-up
        // the earlier ID is the one stored.
        getConfiguration().put("mbank.authentication.userIdTosave", session.getRequestData().get("identifier"));
        getView().showLoader();
        // Set before the request goes out; onError sets it back to false.
        getSessionManager().setAuthenticating(true);
        // The request carries the session manager's request data, read after the puts above.
        getAuthenticationManager().startAuthentication(new MBankAuthenticationRequest(getSessionManager().getRequestData()),
                new StartAuthenticationListener() {
                    @Override
                    public void onAuthenticationStarted(AuthenticationOutcome outcome) {
                        // A null outcome, or one without processes, leaves the stored process
                        // unchanged; otherwise the first process from the map's values is kept.
                        if (outcome != null && outcome.getProcesses() != null && !outcome.getProcesses().isEmpty()) {
                            getAuthenticationInputData().setAuthenticationProcess(outcome.getProcesses().values().iterator().next());
                        }
                        onAuthenticationComplete();
                    }

                    @Override
                    public void onError(Exception exception) {
                        SignOnPresenter.this.onError(exception);
                    }
                });
    }

    @Override
    public void onResponse() {
    }

    @Override
    public void onAuthenticated() {
        // The user is named from the identifier in the request data once authentication has
        // succeeded.
        DigitalSession.get().setUser(getSessionManager().getRequestData().get("identifier"));
        getAuthenticationManager().startAuthorize(new StartAuthorizationListener() {
            @Override
            public void onAuthorizationStarted() {
                // Final authorization takes the process stored earlier and reports back to this
                // presenter.
                getAuthenticationManager().finalAuthorize(new MBankAuthorizationRequest(getSessionManager().getRequestData(),
                        getAuthenticationInputData().getAuthenticationProcess()), SignOnPresenter.this);
            }

            @Override
            public void onError(Exception exception) {
                // A failure to start authorization goes to the final-authorization error path, not
                // to onError.
                onFinalAuthorizationError(exception);
            }
        });
    }

    /** The server asks for another step: its screen answers the process. */
    @Override
    public void onChallenge(AuthenticationOutcome outcome) {
        getView().dismissLoader();
        // Only the first process is used, and the outcome must carry at least one, or next()
        // throws NoSuchElementException.
        AuthenticationProcess process = outcome.getProcesses().values().iterator().next();
        getAuthenticationInputData().setAuthenticationProcess(process);
        Navigator.navigate(CHALLENGE_TARGET, getView().getActivity(), process, getView().getFlow().getFlowId());
    }

    @Override
    public void onError(Exception exception) {
        getView().dismissLoader();
        // Cleared on every error, whether it is a network error or not.
        getSessionManager().setAuthenticating(false);
        if (isNetworkError(exception)) {
            Map<String, String> data = getSessionManager().getRequestData();
            // The retry request is rebuilt from the stored identifier and credentials, so a retry
            // needs no new input from the user.
            AuthorizationRequest request = new AuthorizationRequest();
            request.setIdentifier(data.get("identifier"));
            request.setCredentials(data.get("credentials"));
            String text = LocalizedStrings.get("lang.common.message.networkError", "The connection failed. Please try again.");
            Navigator.navigate(RETRY_TARGET, getView().getActivity(),
                    new ResultHolder(ErrorRetryFragment.Step.AUTHSTART_CONTINUE, new AuthenticateCallback(this), request, text, 0));
            return;
        }
        // Any error that is not a network error is shown as invalid credentials.
        getView().showErrorMessage(LocalizedStrings.get("lang.authentication.title.signOnFailed", "Sign on failed"),
                LocalizedStrings.get("lang.authentication.message.invalidCredentials", "The user ID or password is not valid."), null);
    }

    /** No answer came: the connection failed (a CPF error code 11 says the same). */
    static boolean isNetworkError(Exception exception) {
        // True for an IOException itself, for one that is the direct cause, or for an ApiException
        // with that code; deeper causes are not examined. For example, a RuntimeException caused
        // by a SocketTimeoutException counts, but one whose cause merely wraps that timeout does
        // not.
        return exception instanceof IOException || exception.getCause() instanceof IOException
                || (exception instanceof ApiException && ((ApiException) exception).getCode() == 11);
    }
}

/*
 * Mutable holder handed to a sign-in screen and filled through its setters. Both the process and
 * the handler stay null until set, so a reader must check the handler for null before calling
 * handle or cancel on it.
 */
package app.core;

import com.lanmetec.cpas.authentication.model.AuthenticationProcess;

/**
 * What a sign-in screen works on: the authentication process it answers and, when the step-up
 * runs inside another screen, the handler that takes over its end.
 */
public class AuthenticationInputData {

    /** Ends an embedded step-up: handle after success, cancel when the user gives up. */
    public interface CallbackHandler {
        void handle();

        void cancel();
    }

    /**
     * Set by the caller before the screen reads it; null until then.
     */
    private AuthenticationProcess authenticationProcess;
    private CallbackHandler callbackHandler;

    public AuthenticationProcess getAuthenticationProcess() {
        return authenticationProcess;
    }

    public void setAuthenticationProcess(AuthenticationProcess authenticationProcess) {
        this.authenticationProcess = authenticationProcess;
    }

    public CallbackHandler getCallbackHandler() {
        return callbackHandler;
    }

    public void setCallbackHandler(CallbackHandler callbackHandler) {
        this.callbackHandler = callbackHandler;
    }
}

/*
 * Finishes the authorization step. It stores the session token from the response and copies the
 * current digital session token into the response. It then validates the response and reports
 * completion or failure to the listener. Transport errors and failures while handling a response
 * both reach onFinalAuthorizationError.
 */
package app.core;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class FinalAuthorizeCallback implements Callback<AuthorizationResponse> {
    final FinalAuthorizationListener listener;

    FinalAuthorizeCallback(FinalAuthorizationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(@Nullable AuthorizationResponse result) {
        // A null response stores a null session token. This happens before validation, so the
        // stored token changes even when validation later fails.
        SessionHolder.getInstance().setSessionToken(result != null ? result.getSessionToken() : null);
        if (result != null) {
            DigitalSession digitalSession = DigitalSession.getInstance();
            // The response is changed in place before validate runs, so validation sees the
            // digital session token.
            result.setDigitalSessionToken(digitalSession.getToken());
        }
        // Errors while handling the response are reported to the listener.
        try {
            if (result != null) {
                result.validate();
            }
            // Reached only if validate does not throw. An exception from onFinalAuthorizationComplete itself also
            // goes to onError.
            if (listener != null) {
                listener.onFinalAuthorizationComplete();
            }
        } catch (Exception e) {
            if (listener != null) {
                listener.onFinalAuthorizationError(e);
            }
        }
    }

    @Override
    public void onError(@NotNull Exception e) {
        if (listener != null) {
            listener.onFinalAuthorizationError(e);
        }
    }
}

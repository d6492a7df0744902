/*
 * Signals that authorization has started or failed. Any successful reply, even a null one,
 * triggers onAuthorizationStarted without its content being read, and errors go to onError.
 */
package app.core;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class StartAuthorizeCallback implements Callback<AuthorizationResponse> {
    final StartAuthorizationListener listener;

    StartAuthorizeCallback(StartAuthorizationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(@Nullable AuthorizationResponse result) {
        if (listener != null) {
            listener.onAuthorizationStarted();
        }
    }
    
    @Override
    public void onError(@NotNull Exception e) {
        if (listener != null) {
            listener.onError(e);
        }
    }
}

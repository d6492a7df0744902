/*
 * Maps the outcome of a revoke call onto one optional no-argument Kotlin function. Neither the
 * response content nor the exception is passed to it.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class RevokeAuthenticationCallback implements Callback<RevokeAuthenticationResponse> {
    final Function0<Unit> callback;

    RevokeAuthenticationCallback(Function0<Unit> callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(@Nullable RevokeAuthenticationResponse result) {
        if (callback != null) {
            callback.invoke();
        }
    }
    
    // The callback is run whether or not the revocation succeeded.
    @Override
    public void onError(@NotNull Exception e) {
        // The exception is not passed on to the callback.
        if (callback != null) {
            callback.invoke();
        }
    }
}

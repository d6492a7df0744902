/*
 * Handles the reply to an authentication token request: it stores the token in the shared helper
 * singleton, starts the receipts SDK with that token and reports the outcome through the two
 * Kotlin function callbacks. The helper's completion flag turns true only after the SDK reports
 * success. Every failure path clears it, except the missing-token path, which leaves the flag as
 * it was.
 */
package app.core;

import android.content.Context;

import com.lanmetec.mbank.digitalreceipts.plugins.DigitalReceiptsPlugin;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AuthenticationCallback implements Callback<GetAuthenticationTokenResponse> {
    final Function0 successAuthCallback;
    final Function1 failureAuthCallback;
    final DigitalReceiptsPlugin digitalReceiptsPlugin;
    final Context context;

    AuthenticationCallback(Function1 failureAuthCallback, DigitalReceiptsPlugin digitalReceiptsPlugin, Context context, Function0 successAuthCallback){
        this.failureAuthCallback = failureAuthCallback;
        this.digitalReceiptsPlugin = digitalReceiptsPlugin;
        this.context = context;
        this.successAuthCallback = successAuthCallback;
    }

    @Override
    public void onError(@Nullable Exception exception) {
        // Clearing both the flag and the token lets a later authenticateAndInitSdk call send a new
        // request, since that method does nothing while the flag is true.
        DigitalReceiptsAuthenticationHelper.setAuthenticationComplete(DigitalReceiptsAuthenticationHelper.INSTANCE, false);
        DigitalReceiptsAuthenticationHelper.INSTANCE.setAuthenticationToken(null);
        failureAuthCallback.invoke(exception);
    }

    @Override
    public void onSuccess(@Nullable GetAuthenticationTokenResponse getAuthenticationTokenResponse) {
        // The token is stored even when it is null, so a failed or empty response overwrites any
        // earlier token.
        DigitalReceiptsAuthenticationHelper.INSTANCE.setAuthenticationToken(
                getAuthenticationTokenResponse != null ? getAuthenticationTokenResponse.getAuthenticationToken() : null);
        AuthenticationTokenEntity authenticationTokenEntity = DigitalReceiptsAuthenticationHelper.INSTANCE
                .getAuthenticationToken();
        // A null response or a null token skips SDK initialization and reports a failure.
        if (authenticationTokenEntity != null) {
            // Besides the status listener, the SDK gets a new UI handler, a bridge that fires
            // receipt status changes as application events, and an event tracker bound to the same
            // context.
            digitalReceiptsPlugin.initSdk(context, authenticationTokenEntity, new SdkInitializationListener() {
                @Override
                public void onStatusChanged(@NotNull SdkStatus status) {
                    Intrinsics.checkNotNullParameter(status, "status");
                    // Any status other than Success or Failure leaves the flag unchanged and
                    // invokes neither callback.
                    if(status instanceof SdkStatus.Success){
                        DigitalReceiptsAuthenticationHelper.setAuthenticationComplete(DigitalReceiptsAuthenticationHelper.INSTANCE, true);
                        successAuthCallback.invoke();
                    } else if (status instanceof SdkStatus.Failure){
                        DigitalReceiptsAuthenticationHelper.setAuthenticationComplete(DigitalReceiptsAuthenticationHelper.INSTANCE, false);
                        failureAuthCallback.invoke((new Exception("Failed to Start the SDK")));
                    }
                }
            }, new DefaultReceiptUiHandler(), new ReceiptStatusEventBridge(), new DigitalReceiptsEventTracker(context));
        } else {
            failureAuthCallback.invoke(new Exception("No authentication token"));
        }
    }
}

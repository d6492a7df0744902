/*
 * Keeps process-wide authentication state for the digital receipts SDK in static fields behind a
 * singleton, and starts the token request that leads to SDK initialization. authenticateAndInitSdk
 * builds a request from the app key and configuration values. It finds the service through the
 * plugin registry and hands the reply to AuthenticationCallback, which writes the token and
 * completion flag back here. Once the flag is true, later calls return without sending a request
 * or invoking either callback.
 */
package app.core;

import android.content.Context;

import com.lanmetec.mbank.digitalreceipts.plugins.DigitalReceiptsPlugin;
import com.lanmetec.mbank.digitalreceipts.service.DigitalReceiptsService;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DigitalReceiptsAuthenticationHelper {
    public static final DigitalReceiptsAuthenticationHelper INSTANCE = new DigitalReceiptsAuthenticationHelper();
    /**
     * Set true only after the SDK reports successful initialization; while it is true,
     * authenticateAndInitSdk returns at once.
     */
    private static boolean authenticationComplete;
    @Nullable
    private static AuthenticationTokenEntity authenticationToken;
    /**
     * Resolved when the class loads, and again by authenticateAndInitSdk while the registry has
     * returned no service; with none, the failure callback is told.
     */
    private static DigitalReceiptsService digitalReceiptsService =
        PluginRegistry.getInstance().get(DigitalReceiptsService.class);

    private DigitalReceiptsAuthenticationHelper() {
    }

    // Static accessors for the completion flag, used by the authentication callback
    public static final boolean getAuthenticationComplete(DigitalReceiptsAuthenticationHelper helper) {
        return authenticationComplete;
    }

    /**
     * The helper argument is not read; the flag is a single static field shared by every caller.
     */
    public static final void setAuthenticationComplete(DigitalReceiptsAuthenticationHelper helper, boolean value) {
        authenticationComplete = value;
    }

    @Nullable
    public final AuthenticationTokenEntity getAuthenticationToken() {
        return authenticationToken;
    }

    public final void setAuthenticationToken(@Nullable AuthenticationTokenEntity value) {
        authenticationToken = value;
    }

    public final boolean isAuthenticationComplete() {
        return authenticationComplete;
    }

    public final void authenticateAndInitSdk(@NotNull Context context,
                                      @NotNull DigitalReceiptsPlugin digitalReceiptsPlugin,
                                      @NotNull Function0<Unit> successAuthCallback,
                                      @NotNull Function1<? super Exception, Unit> failureAuthCallback) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(digitalReceiptsPlugin, "digitalReceiptsPlugin");
        Intrinsics.checkNotNullParameter(successAuthCallback, "successAuthCallback");
        Intrinsics.checkNotNullParameter(failureAuthCallback, "failureAuthCallback");
        // A call made while an earlier token request is still pending sends another request,
        // because the flag turns true only once the SDK reports success.
        if (!this.authenticationComplete) {
            GetAuthenticationTokenRequest getAuthenticationTokenRequest = this.getAuthenticationTokenRequest();
            if (this.digitalReceiptsService == null) {
                this.digitalReceiptsService = PluginRegistry.getInstance().get(DigitalReceiptsService.class);
            }
            if (this.digitalReceiptsService != null) {
                this.digitalReceiptsService.requestAuthenticationToken(getAuthenticationTokenRequest,
                    new AuthenticationCallback(
                        failureAuthCallback,
                        digitalReceiptsPlugin,
                        context,
                        successAuthCallback
                    ));
            } else {
                // This failure is reported synchronously, while the other outcomes reach the
                // caller through AuthenticationCallback once the service replies.
                failureAuthCallback.invoke(new Exception("No digital receipts service"));
            }
        }

    }

    /**
     * Each call builds a new request, and any key absent from configuration leaves its field null,
     * because null is passed as the default.
     */
    private GetAuthenticationTokenRequest getAuthenticationTokenRequest() {
        GetAuthenticationTokenRequest getAuthenticationTokenRequest = new GetAuthenticationTokenRequest();
        String appKey = AppUtils.getAppKey();

        getAuthenticationTokenRequest.setAppKey(appKey);
        getAuthenticationTokenRequest.setEndpoint(ConfigManager.getInstance().getString("mbank.digitalreceipts.endpoint", null));
        getAuthenticationTokenRequest.setClientKey(ConfigManager.getInstance().getString("mbank.digitalreceipts.clientkey", null));
        getAuthenticationTokenRequest.setClientSecret(ConfigManager.getInstance().getString("mbank.digitalreceipts.clientsecret", null));
        getAuthenticationTokenRequest.setCredentialType(ConfigManager.getInstance().getString("mbank.digitalreceipts.credential.type", null));
        getAuthenticationTokenRequest.setRedirect(ConfigManager.getInstance().getString("mbank.digitalreceipts.redirect", null));
        return getAuthenticationTokenRequest;
    }
}

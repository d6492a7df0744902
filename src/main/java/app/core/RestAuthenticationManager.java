/*
 * Implements AuthenticationManager by copying fields from the caller's MBank requests into service
 * request objects. It sends them through the AuthenticationService and wraps each listener in a
 * matching Callback that translates the reply. Device registration instead runs RegisterDeviceTask
 * on a TaskExecutor. When the service is null, every method except registerDevice does nothing and
 * its listener is never called.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RestAuthenticationManager implements AuthenticationManager {
    /**
     * May be null; each service call checks it first, so a manager built without a service drops
     * those requests without reporting anything.
     */
    @Nullable
    private final AuthenticationService service;
    
    public RestAuthenticationManager(@Nullable AuthenticationService service) {
        this.service = service;
    }

    @Nullable
    public final AuthenticationService getService() {
        return service;
    }
    
    @Override
    public void startAuthorize(@Nullable StartAuthorizationListener callback) {
        // The start request is sent with no fields set.
        AuthorizationRequest authorizationRequest = new AuthorizationRequest();
        if (service != null) {
            service.startAuthorization(authorizationRequest, new StartAuthorizeCallback(callback));
        }
    }
    
    @Override
    public void authenticate(@NotNull MBankAuthenticationRequest request, @Nullable AuthenticationListener callback) {
        // Only identifier and credentials are copied here; the type is not set, unlike in
        // startAuthentication.
        AuthenticationRequest authenticationRequest = new AuthenticationRequest();
        authenticationRequest.setIdentifier(request.getIdentifier());
        authenticationRequest.setCredentials(request.getCredentials());
        if (service != null) {
            service.authenticate(authenticationRequest, new AuthenticateCallback(callback));
        }
    }
    
    @Override
    public void finalAuthorize(@NotNull MBankAuthorizationRequest request, @Nullable FinalAuthorizationListener callback) {
        // Only the authorization data is carried over from the caller's request.
        AuthorizationRequest authorizationRequest = new AuthorizationRequest();
        authorizationRequest.setAuthorizationData(request.getAuthorizationData());
        if (service != null) {
            service.authorize(authorizationRequest, new FinalAuthorizeCallback(callback));
        }
    }
    
    @Override
    public void startAuthentication(@NotNull MBankAuthenticationRequest request, @Nullable StartAuthenticationListener callback) {
        AuthenticationRequest authenticationRequest = new AuthenticationRequest();
        // Type and identifier are copied but no credentials.
        authenticationRequest.setType(request.getType());
        authenticationRequest.setIdentifier(request.getIdentifier());
        if (service != null) {
            service.startAuthentication(authenticationRequest, new StartAuthenticationCallback(callback));
        }
    }
    
    @Override
    public void registerDevice(@Nullable Function0<Unit> success, @Nullable Function1<? super Exception, Unit> error) {
        // A new TaskExecutor is created per call. This path does not touch the service field, so
        // it runs even when service is null.
        new TaskExecutor().execute(RegisterDeviceTask.INSTANCE, new RegisterDeviceCallback(success, error));
    }
    
    @Override
    public void revokeAuthentication(@Nullable Function0<Unit> callback) {
        if (service != null) {
            // An empty revoke request is sent, and the wrapped callback runs on both success and
            // failure.
            service.revokeAuthentication(new RevokeAuthenticationRequest(), new RevokeAuthenticationCallback(callback));
        }
    }
}

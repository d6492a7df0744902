package app.core;

/** The bank's sign-in service. */
public interface AuthenticationService {
    void startAuthentication(AuthenticationRequest request, Callback2<AuthenticationResponse> callback);

    void authenticate(AuthenticationRequest request, Callback2<AuthenticationResponse> callback);

    void startAuthorization(AuthorizationRequest request, Callback2<AuthorizationResponse> callback);

    void authorize(AuthorizationRequest request, Callback2<AuthorizationResponse> callback);

    void revokeAuthentication(RevokeAuthenticationRequest request, Callback2<RevokeAuthenticationResponse> callback);
}

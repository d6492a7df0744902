/*
 * Asynchronous calls to the sign-in service, each answering through a typed callback.
 * Authentication and authorization each have a start call and a follow-up call, and revocation
 * ends the session.
 */
package app.core;

/** The bank's sign-in service. */
public interface AuthenticationService {
    void startAuthentication(AuthenticationRequest request, Callback<AuthenticationResponse> callback);

    void authenticate(AuthenticationRequest request, Callback<AuthenticationResponse> callback);

    void startAuthorization(AuthorizationRequest request, Callback<AuthorizationResponse> callback);

    void authorize(AuthorizationRequest request, Callback<AuthorizationResponse> callback);

    void revokeAuthentication(RevokeAuthenticationRequest request, Callback<RevokeAuthenticationResponse> callback);
}

package app.core;

/** AuthenticationService over the bank's REST sign-in service. */
public class RestAuthenticationService implements AuthenticationService {

    private final RestJsonClient client = new RestJsonClient();

    @Override
    public void startAuthentication(AuthenticationRequest request, Callback2<AuthenticationResponse> callback) {
        client.callAsync("POST", "auth/start", request, AuthenticationResponse.class, callback);
    }

    @Override
    public void authenticate(AuthenticationRequest request, Callback2<AuthenticationResponse> callback) {
        client.callAsync("POST", "auth/authenticate", request, AuthenticationResponse.class, callback);
    }

    @Override
    public void startAuthorization(AuthorizationRequest request, Callback2<AuthorizationResponse> callback) {
        client.callAsync("POST", "auth/authorize/start", request, AuthorizationResponse.class, callback);
    }

    @Override
    public void authorize(AuthorizationRequest request, Callback2<AuthorizationResponse> callback) {
        client.callAsync("POST", "auth/authorize", request, AuthorizationResponse.class, callback);
    }

    @Override
    public void revokeAuthentication(RevokeAuthenticationRequest request, Callback2<RevokeAuthenticationResponse> callback) {
        client.callAsync("POST", "auth/revoke", request, RevokeAuthenticationResponse.class, callback);
    }
}

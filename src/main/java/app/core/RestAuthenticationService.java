/*
 * Implements AuthenticationService by posting each request as JSON to a fixed path under auth/
 * through RestJsonClient, which parses the response into the given type and hands it to the
 * callback. Every method returns at once. Start and finish pairs are sent as independent calls, so
 * their order is the caller's to keep.
 */
package app.core;

/** AuthenticationService over the bank's REST sign-in service. */
public class RestAuthenticationService implements AuthenticationService {

    /**
     * RestJsonClient keeps its HTTP client, cookie store and executor in static fields, so this
     * instance shares them with every other client.
     */
    private final RestJsonClient client = new RestJsonClient();

    @Override
    public void startAuthentication(AuthenticationRequest request, Callback<AuthenticationResponse> callback) {
        client.callAsync("POST", "auth/start", request, AuthenticationResponse.class, callback);
    }

    @Override
    public void authenticate(AuthenticationRequest request, Callback<AuthenticationResponse> callback) {
        client.callAsync("POST", "auth/authenticate", request, AuthenticationResponse.class, callback);
    }

    @Override
    public void startAuthorization(AuthorizationRequest request, Callback<AuthorizationResponse> callback) {
        client.callAsync("POST", "auth/authorize/start", request, AuthorizationResponse.class, callback);
    }

    @Override
    public void authorize(AuthorizationRequest request, Callback<AuthorizationResponse> callback) {
        client.callAsync("POST", "auth/authorize", request, AuthorizationResponse.class, callback);
    }

    @Override
    public void revokeAuthentication(RevokeAuthenticationRequest request, Callback<RevokeAuthenticationResponse> callback) {
        client.callAsync("POST", "auth/revoke", request, RevokeAuthenticationResponse.class, callback);
    }
}

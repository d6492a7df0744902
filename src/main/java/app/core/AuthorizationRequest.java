/*
 * Adds a mutable authorization data map to the sign-in request fields, so type, identifier and
 * inputs travel with it; the map is null until set.
 */
package app.core;

import java.util.Map;

/** An authorization request: an authentication request that carries the authorization data. */
public class AuthorizationRequest extends AuthenticationRequest {
    private Map<String, String> authorizationData;

    public Map<String, String> getAuthorizationData() {
        return authorizationData;
    }

    public void setAuthorizationData(Map<String, String> authorizationData) {
        this.authorizationData = authorizationData;
    }
}

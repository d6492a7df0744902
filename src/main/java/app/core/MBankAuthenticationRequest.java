/*
 * Reads sign-in fields from a string map by the fixed keys "type", "identifier" and "credentials".
 * A missing key gives null, and a null map throws on the first read.
 */
package app.core;

import java.util.Map;

/** The sign-in data of the session, as the authentication manager takes it. */
public class MBankAuthenticationRequest {
    private final Map<String, String> data;

    public MBankAuthenticationRequest(Map<String, String> data) {
        this.data = data;
    }

    public String getType() {
        return data.get("type");
    }

    public String getIdentifier() {
        return data.get("identifier");
    }

    public String getCredentials() {
        return data.get("credentials");
    }
}

/*
 * Fetches the signed-in and the public credential-management address for an organisation code.
 * Each uses a blocking GET and reads the "url" entry of the JSON answer parsed as a Map.
 */
package app.core;

import java.io.IOException;
import java.util.Map;

/** Asks the bank's services for the credential management page of the organisation. */
public class RestCredentialManagementProvider implements CredentialManagementProvider {

    private final RestJsonClient client = new RestJsonClient();

    @Override
    public String getAuthenticatedUrl(String orgcode) throws IOException {
        // An empty answer makes call return null, so the get throws NullPointerException; a
        // non-string url throws ClassCastException.
        return (String) client.call("GET", "credentialmanagement/" + orgcode + "/url", null, Map.class).get("url");
    }

    @Override
    public String getUnauthenticatedUrl(String orgcode) throws IOException {
        return (String) client.call("GET", "credentialmanagement/" + orgcode + "/public-url", null, Map.class).get("url");
    }
}

/*
 * Robolectric tests that the sign-on related services reach the servers with the right session
 * state. One test asks the credential management URL service for its page with and without a
 * signed-on user. The other records every request the bank server receives while several features
 * load, and checks the common headers on each, plus Authorization only once signed on. Sessions
 * are ended before and after each test, so signed-on state never carries over.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.priverio.core.data.DataProviderCallback;
import com.priverio.core.data.provider.ReceiptDataProvider;
import com.priverio.rest.SBError;
import com.sun.net.httpserver.Headers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.stubs.BankStubServer;

@RunWith(RobolectricTestRunner.class)
public class SignOnServicesTest {

    /**
     * Success strings and error exceptions in arrival order.
     */
    private final List<Object> seen = new ArrayList<>();
    private final Callback<String> callback = new Callback<String>() {
        @Override
        public void onSuccess(String result) {
            seen.add(result);
        }

        @Override
        public void onError(Exception e) {
            seen.add(e);
        }
    };

    @Before
    public void setUp() throws Exception {
        AuthTestSupport.startServer();
        SessionManager.getInstance().endSession();
    }

    @After
    public void tearDown() {
        SessionManager.getInstance().endSession();
    }

    /**
     * Waits for one new entry and returns it, so each call pairs with the request made just before
     * it.
     */
    private Object next() throws InterruptedException {
        int before = seen.size();
        AuthTestSupport.await(() -> seen.size() > before);
        return seen.get(before);
    }

    /** Registers the user at the stub and keeps the session it signs on with. */
    private static void signOn(String identifier, String credentials) throws Exception {
        Map<String, String> user = new HashMap<>();
        user.put("identifier", identifier);
        user.put("credentials", credentials);
        RestJsonClient client = new RestJsonClient();
        client.call("POST", "auth/users", user, Map.class);
        // The token is read from the sessionToken field of the authenticate reply and stored in
        // the session holder, which the later service calls rely on.
        SessionHolder.getInstance().setToken((String) client.call("POST", "auth/authenticate", user, Map.class).get("sessionToken"));
    }

    @Test
    public void credentialManagementPageIsPublicOrTicketedForTheSignedOnUser() throws Exception {
        // The service is taken from the plugin registry rather than constructed, so the registered
        // implementation is the one tested.
        CredentialManagementUrlService service = PluginRegistry.getInstance().get(CredentialManagementUrlService.class);
        service.getUnauthenticatedUrl("org1", callback);
        assertEquals("http://127.0.0.1:18080/credentialmanagement/org1/portal", next());
        // Without a session, the authenticated variant must fail.
        service.getAuthenticatedUrl("org1", callback);
        assertTrue(next() instanceof Exception);

        signOn("cid", "pw-3");
        service.getAuthenticatedUrl("org1", callback);
        // Once signed on, the same portal path comes back with a ticket query parameter.
        assertTrue(((String) next()).startsWith("http://127.0.0.1:18080/credentialmanagement/org1/portal?ticket="));
    }

    @Test
    public void everyServiceCallCarriesTheAppHeadersAndTheSessionOnceSignedOn() throws Exception {
        BankStubServer stub = BankStubServer.start();
        // Requests before this index were already in received and are skipped by the loop.
        int first = stub.received.size();
        signOn("dee", "pw-4");
        // Requests from this index on were sent after signOn stored the token.
        int signedOn = stub.received.size();
        // Statements, locations, payees and receipts are loaded in turn, so several providers send
        // requests through the server.
        StatementsLandingFragment statements = (StatementsLandingFragment) StatementsTest.openFromMenu("statements");
        StatementsTest.await(() -> statements.getStatements() != null);
        PluginRegistry.getInstance().get(RestLocationProvider.class).fetchLocations(new LocationsRequest(40.7, -74.0, null));
        PluginRegistry.getInstance().get(RestDepositProvider.class).getPayees(new PayeesRequest());
        List<Object> receipts = new ArrayList<>();
        new ReceiptDataProvider().getReceiptList(new DataProviderCallback<List<JsonObject>>() {
            public void onRetrieved(List<JsonObject> result) { receipts.add(result); }
            public void onFailed(SBError e) { receipts.add(e); }
        });
        StatementsTest.await(() -> !receipts.isEmpty());

        // Every request, the sign-on ones included, must carry the org code, the app version and a
        // sensor header holding the install id. Authorization must be present exactly when i is at
        // or past signedOn.
        for (int i = first; i < stub.received.size(); i++) {
            Headers sent = stub.received.get(i).getRequestHeaders();
            assertEquals("mbank", sent.getFirst("orgcode"));
            assertEquals("1.0", sent.getFirst("appversion"));
            assertTrue(sent.getFirst("X-acf-sensor-data").contains("install=" + AppInfo.getInstallId()));
            assertEquals(i >= signedOn, sent.containsKey("Authorization"));
        }
    }
}

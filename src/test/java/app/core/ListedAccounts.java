/*
 * Sets the account list the stub back end serves by PUTting the test's JSON to the account path
 * for the app's org code. The stub server is started first. Reading the response code makes the
 * request complete before set returns, and any failure is rethrown unchecked so the test stops
 * there.
 */
package app.core;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.stubs.BankStubServer;

/**
 * The accounts the back end lists to the tests: the stub server's account service is given the
 * JSON the test sets, and the app's REST account provider reads them from there.
 */
final class ListedAccounts {

    static void set(String json) {
        try {
            BankStubServer.start();
            HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + BankStubServer.PORT
                    + "/rest/api/account/v1/" + AppUtils.getOrgCode() + "/accounts").openConnection();
            connection.setRequestMethod("PUT");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            // The status is read only to wait for the reply; its value is not checked.
            connection.getResponseCode();
            connection.disconnect();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

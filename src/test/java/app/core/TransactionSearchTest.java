/*
 * Tests the transaction search request against transactions posted to BankStubServer. The test
 * first seeds two transactions for one account token, then builds an amount-range search. It runs
 * that search twice: once with no date window and once with a past window. The run helper turns
 * the asynchronous callback into a list by pumping the main looper until a result arrives.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.stubs.BankStubServer;

@RunWith(RobolectricTestRunner.class)
public class TransactionSearchTest {

    /**
     * Starts BankStubServer, then sends the JSON body as UTF-8 to the given path on the loopback
     * address at the server's port.
     */
    static void send(String method, String path, String json) throws Exception {
        BankStubServer.start();
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + BankStubServer.PORT + path).openConnection();
        connection.setRequestMethod(method);
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response code makes the request complete before the connection is closed;
        // the status itself is never checked.
        connection.getResponseCode();
        connection.disconnect();
    }

    /**
     * Collects every success into a list; any error is rethrown as an AssertionError so the test
     * fails at once.
     */
    private static List<SearchResult> run(SearchRequest request, SearchInput input) throws Exception {
        final List<SearchResult> results = new ArrayList<>();
        request.start(input, new Callback<SearchResult>() {
            @Override
            public void onSuccess(SearchResult result) {
                results.add(result);
            }

            @Override
            public void onError(Exception e) {
                throw new AssertionError(e);
            }
        });
        // Waits at most about 2 seconds (100 tries of 20 ms), idling the main looper so callbacks
        // posted to it are delivered; if no result comes, the list is empty and the caller's
        // get(0) throws.
        for (int i = 0; i < 100 && results.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return results;
    }

    @Test
    public void amountCriterionFindsTheAccountsTransactionsInRange() throws Exception {
        // Dating both transactions today places them inside the criterion's default window when
        // the input gives no dates.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
        ListedAccounts.set("[{id:'9', token:'tk-search', name:'Search checking'}]");
        send("POST", "/rest/api/account/v1/mbank/transactions/tk-search", "{description:'Rent', amount:'950.00', date:'" + today + "'}");
        send("POST", "/rest/api/account/v1/mbank/transactions/tk-search", "{description:'Coffee', amount:'4.50', date:'" + today + "'}");
        AccountService service = PluginRegistry.getInstance().get(AccountService.class);
        Map<String, Object> range = new HashMap<>();
        // With a range of 100 to 1000, Rent at 950.00 matches and Coffee at 4.50 falls below it,
        // so exactly one transaction is expected.
        range.put("lowAmount", 100.0);
        range.put("highAmount", 1000.0);
        TransactionSearchRequest request = new TransactionSearchRequest(service, "tk-search", FilterData.FilterType.AMOUNT, range, "123");

        List<SearchResult> results = run(request, new SearchInput(null, null));
        assertEquals(1, results.get(0).getTransactions().size());
        assertEquals("Rent", results.get(0).getTransactions().get(0).getDescription());
        // A date window that the input gives replaces the criterion's default window.
        assertEquals(0, run(request, new SearchInput("2001-01-01", "2001-12-31")).get(0).getTransactions().size());
    }
}

/*
 * Exercises the account-related contracts that PluginRegistry hands out. These are a
 * managed-account provider fed by the ListedAccounts fixture, and a scorecard source, an
 * entitlements service and an MX widget request service that answer from BankStubServer. Each test
 * looks its contract up from the registry, then checks both a found result and a ServiceException
 * with status 404 for an unknown key. The widget helper turns the callback-based MX service into a
 * blocking call by polling the main looper.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.lanmetec.cpf.service.ServiceException;

import app.stubs.BankStubServer;

@RunWith(RobolectricTestRunner.class)
public class AccountProvidersTest {

    @Test
    public void managedAccountsRefreshAndLinkACard() {
        ListedAccounts.set("[{id:'7', token:'tk-7', name:'Card account'}]");
        // The flag is cleared first, so the assertion after refreshAccounts proves that the
        // refresh itself set it to true.
        ConfigManager.getInstance().put("mbank.refresh.accounts.event", false);
        ManagedAccountContract provider = PluginRegistry.getInstance().get(ManagedAccountContract.class);

        AccountWrapper wrapper = provider.refreshAccounts(new RefreshAccountsRequest("tk-7"));
        assertEquals("Card account", wrapper.getAccount().getName());
        assertTrue(ConfigManager.getInstance().getBoolean("mbank.refresh.accounts.event", false));
        // An unknown token must surface as a ServiceException carrying status 404, not as a null
        // wrapper.
        assertEquals(404, assertThrows(ServiceException.class, () -> provider.refreshAccounts(new RefreshAccountsRequest("tk-unknown"))).getStatusCode());

        assertEquals("cc-1", provider.getManagedAccount(new ManagedAccountRequest("7", "cc-1")).getCreditCardId());
        // A null credit-card id still yields "cc-1", so the provider supplies the account's linked
        // card when the request names none.
        assertEquals("cc-1", provider.getManagedAccount(new ManagedAccountRequest("7", null)).getCreditCardId());
    }

    @Test
    public void scorecardsAreFetchedForTheOrgAndLocale() throws Exception {
        // Every test that needs the server starts it itself, since JUnit guarantees no test order.
        BankStubServer.start();
        ScorecardSource scorecards = PluginRegistry.getInstance().get(ScorecardSource.class);
        assertEquals(2, scorecards.fetchCards(new CardsRequest()).getCards().size());
        assertEquals(4300, scorecards.fetchCard(new CardRequest("c2")).getPoints());
        assertEquals(404, assertThrows(ServiceException.class, () -> scorecards.fetchCard(new CardRequest("none"))).getStatusCode());
    }

    @Test
    public void entitlementsAreFetched() throws Exception {
        BankStubServer.start();
        assertNotNull(PluginRegistry.getInstance().get(UserEntitlementsService.class).submitTransfer(new RemoteRequest()));
    }

    /**
     * The one-element array lets the anonymous callback hand its result out, and onError turns a
     * failure into an AssertionError. The loop runs up to 100 rounds of 20 ms (about 2 s), idling
     * the main looper each round so callbacks posted there can run. It returns null if no answer
     * came in time.
     */
    private static MxErrorInfo widget(String type) throws Exception {
        final MxErrorInfo[] answer = new MxErrorInfo[1];
        PluginRegistry.getInstance().get(MxRequestService.class).execute(new MxRequest(type), new Callback<MxErrorInfo>() {
            @Override
            public void onSuccess(MxErrorInfo result) {
                answer[0] = result;
            }

            @Override
            public void onError(Exception e) {
                throw new AssertionError(e);
            }
        });
        for (int i = 0; i < 100 && answer[0] == null; i++) {
            Thread.sleep(20);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        return answer[0];
    }

    @Test
    public void mxRequestsGetAWidgetAddressOrAnErrorCode() throws Exception {
        BankStubServer.start();
        assertTrue(widget("connect_widget").getMxUrl().contains("/mx/mbank/connect_widget?session="));
        // An unknown widget type still arrives through onSuccess, carrying an error code and no
        // URL, rather than through onError.
        MxErrorInfo unknown = widget("nope");
        assertEquals("mx.widget.unknown", unknown.getErrorCode());
        assertNull(unknown.getMxUrl());
    }
}

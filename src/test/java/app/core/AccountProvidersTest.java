package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.stubs.BankStubServer;

@RunWith(RobolectricTestRunner.class)
public class AccountProvidersTest {

    @Test
    public void managedAccountsRefreshAndLinkACard() {
        ListedAccounts.set("[{id:'7', token:'tk-7', name:'Card account'}]");
        ConfigManager.getInstance().put("mbank.refresh.accounts.event", false);
        ManagedAccountContract provider = PluginRegistry.getInstance().get(ManagedAccountContract.class);

        AccountWrapper wrapper = provider.refreshAccounts(new RefreshAccountsRequest("tk-7"));
        assertEquals("Card account", wrapper.getAccount().getName());
        assertTrue(ConfigManager.getInstance().getBoolean("mbank.refresh.accounts.event", false));
        assertNull(provider.refreshAccounts(new RefreshAccountsRequest("tk-unknown")));

        assertEquals("cc-1", provider.getManagedAccount(new ManagedAccountRequest("7", "cc-1")).getCreditCardId());
        assertEquals("cc-1", provider.getManagedAccount(new ManagedAccountRequest("7", null)).getCreditCardId());
    }

    @Test
    public void scorecardsAreFetchedForTheOrgAndLocale() throws Exception {
        BankStubServer.start();
        ScorecardSource scorecards = PluginRegistry.getInstance().get(ScorecardSource.class);
        assertEquals(2, scorecards.fetchCards(new CardsRequest()).getCards().size());
        assertEquals(4300, scorecards.fetchCard(new CardRequest("c2")).getPoints());
        assertNull(scorecards.fetchCard(new CardRequest("none")));
    }

    @Test
    public void entitlementsAreFetched() throws Exception {
        BankStubServer.start();
        assertNotNull(PluginRegistry.getInstance().get(UserEntitlementsService.class).submitTransfer(new RemoteRequest()));
    }
}

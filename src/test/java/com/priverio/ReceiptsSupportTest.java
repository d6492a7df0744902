/*
 * Robolectric checks of receipt support code that needs no server. They cover the encrypted user
 * store, auth header strings, category and tax lookups, the event-bus bridges for receipt and
 * transaction status, and the Piwik reflection helpers run against the stub tracker classes. Every
 * test uses the application context, and the event tests share the process-wide EventManager
 * singleton.
 */
package com.priverio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.PreferenceManager;

import com.lanmetec.cpf.core.event.EventManager;
import com.priverio.encryptor.android.SharedPreferencesStore;
import com.priverio.oauthclient.AuthHeaderHelper;
import com.priverio.sensibillauth.SensibillUser;
import com.priverio.sensibillauth.SerializablePreferenceImpl;
import com.priverio.sensibillauth.SharedPreferencesStoreManager;
import com.priverio.sensibillauth.UserPreferenceStoreImpl;
import com.priverio.ui.R;
import com.priverio.ui.utilities.CategoriesHelper;
import com.priverio.ui.utilities.TaxesHelper;

import app.core.DRTransactionStatusEventHandler;
import app.core.EventCallback;
import app.core.ReceiptStatusEventBridge;
import kotlin.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReceiptsSupportTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void userStoreKeepsTheUserEncrypted() {
        SharedPreferencesStore store = SharedPreferencesStoreManager.INSTANCE.getSharedPreferencesStore(app);
        UserPreferenceStoreImpl users = new UserPreferenceStoreImpl(store, new SerializablePreferenceImpl());
        // The user is cached under its access id, and the current access id is saved separately;
        // both are then read back through the store.
        users.saveCacheUser(new SensibillUser("id-1", "a@b.c"), "id-1");
        users.saveCurrentUserAccessID("id-1");
        assertEquals("id-1", users.getCurrentUserAccessID());
        assertEquals("a@b.c", users.getCacheUser("id-1").getEmail());
        // This asserts only that the plain id is not stored under that key in the default
        // preferences, so a missing entry (null) also passes.
        assertNotEquals("id-1", PreferenceManager.getDefaultSharedPreferences(app).getString("SENSIBILL_CURRENT_USER_ACCESS_ID", null));
        // A second manager opens what the first stored.
        assertEquals("id-1", SharedPreferencesStoreManager.INSTANCE.getSharedPreferencesStore(app).get("SENSIBILL_CURRENT_USER_ACCESS_ID"));
        users.deleteCachedUser("id-1");
        users.deleteUserAccessID();
        assertNull(users.getCacheUser("id-1"));
        assertNull(users.getCurrentUserAccessID());
        // A blank id is expected to give null rather than throw.
        assertNull(users.getCacheUser(" "));
    }

    @Test
    public void authHeaders() {
        // The Basic header is pinned to an exact encoded string for client a and secret b. The
        // Bearer header is the word Bearer, a space and the token.
        assertEquals("Basic YTpi", AuthHeaderHelper.INSTANCE.getBasicClientHeader("a", "b"));
        assertEquals("Bearer t", AuthHeaderHelper.INSTANCE.getBearerHeader("t"));
    }

    @Test
    public void categoriesAndTaxes() {
        assertEquals("Travel", CategoriesHelper.INSTANCE.getCategoryNameByCode(app, "travel"));
        // An unknown category code falls back to the unknown-category name resource.
        assertEquals(R.string.sb__category_unknown, CategoriesHelper.INSTANCE.getCategoryResourcesId("nope").getNameId());
        assertTrue(CategoriesHelper.INSTANCE.getCategoryIconByCode(app, "pets") != null);
        assertEquals("VAT", TaxesHelper.INSTANCE.getDefaultTaxLabelBasedOnCountry(app, "uk"));
        // A null country gets the generic Tax label, while uk gets VAT.
        assertEquals("Tax", TaxesHelper.INSTANCE.getDefaultTaxLabelBasedOnCountry(app, null));
        assertTrue(TaxesHelper.INSTANCE.checkIfEuropeanCountryForTaxPurposes("ie"));
        assertTrue(TaxesHelper.INSTANCE.checkIfNorthAmericanCountryForTaxPurposes("ca"));
    }

    @Test
    public void receiptStatusIsFiredOnTheEventBus() {
        List<Object> seen = new ArrayList<>();
        EventManager.getInstance().addListener(seen::add, "RECEIPT_STATUS_EVENT");
        // One status change, given as a receipt id and status pair, is expected to fire exactly
        // one event under the receipt status name.
        new ReceiptStatusEventBridge().onReceiptStatusChanged(new Pair<>("r1", 2));
        assertEquals(1, seen.size());
    }

    @Test
    public void transactionStatusListenersHearTheStatusEventUntilRemoved() throws Exception {
        DRTransactionStatusEventHandler handler = new DRTransactionStatusEventHandler();
        List<String> heard = new ArrayList<>();
        EventCallback<String> listener = heard::add;
        handler.addTransactionStatusListener(listener);
        com.lanmetec.cpf.core.event.EventManager.getInstance().fireEvent(DRTransactionStatusEventHandler.TXMATCHING_TRANSACTION_STATUS_EVENT, "COMPLETED");
        // Because the listener is removed between the two fires, only the first status is heard.
        handler.removeTransactionStatusListener(listener);
        com.lanmetec.cpf.core.event.EventManager.getInstance().fireEvent(DRTransactionStatusEventHandler.TXMATCHING_TRANSACTION_STATUS_EVENT, "FAILED");
        assertEquals(List.of("COMPLETED"), heard);

        org.piwik.sdk.dispatcher.Packet packet = new org.piwik.sdk.dispatcher.Packet(new java.net.URL("http://127.0.0.1:18080/piwik"));
        // The stub Packet has no getter, so getTargetUrlFrom must read the private URL field to
        // return it.
        assertEquals("/piwik", com.priverio.extension.analytics.PiwikReflectionUtils.INSTANCE.getTargetUrlFrom(packet).getPath());
        com.priverio.extension.analytics.CustomPiwikTracker tracker = new com.priverio.extension.analytics.CustomPiwikTracker();
        org.piwik.sdk.dispatcher.Dispatcher dispatcher = new org.piwik.sdk.dispatcher.Dispatcher();
        com.priverio.extension.analytics.PiwikReflectionUtils.INSTANCE.setDispatcher(dispatcher, tracker);
        // The identity check proves that the tracker now returns the very dispatcher instance that
        // was passed in.
        assertTrue(dispatcher == tracker.getDispatcher());
    }
}

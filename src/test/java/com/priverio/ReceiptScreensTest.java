/*
 * End-to-end Robolectric tests of the receipt screens against BankStubServer, a local HTTP stub
 * that the tests also call directly through http() to seed, read and delete receipts. A screen is
 * reached as a user would reach it: an activity is built, a view found by its button text or its
 * child position is clicked, and the next started intent is passed to the following buildActivity.
 * Results arrive asynchronously, so await() polls a condition and drains the main looper between
 * polls. The last tests check ReceiptDataConverter and the transaction plugin.
 */
package com.priverio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.priverio.capture.activities.BaseCameraActivity;
import com.priverio.core.data.model.SBReceiptEditDetail;
import com.priverio.rest.helper.ReceiptDataConverter;
import com.priverio.rest.model.receipt.data.ReceiptData;
import com.priverio.rest.model.receipt.data.ReceiptStatus;
import com.priverio.rest.model.receipt.dto.ReceiptDetailDataResponse;
import com.priverio.ui.receipt.controllers.SBSearchReceiptListActivity;
import com.priverio.ui.receipt.controllers.detail.ReceiptDetailActivity;
import com.priverio.ui.receipt.viewmodel.receiptdetail.ReceiptDetailViewModel;

import app.core.IDigitalReceiptsTransactionPlugin;
import app.core.NavigationActivity;
import app.core.PluginRegistry;
import app.stubs.BankStubServer;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;
import com.priverio.ui.folders.controller.FolderDetailActivity;
import com.priverio.ui.folders.controller.SBAddOrEditFolderActivity;
import androidx.appcompat.app.AlertDialog;
import com.priverio.ui.utilities.welcomex.WelcomeXDialogType;
import com.priverio.ui.utilities.welcomex.WelcomeXFeedbackDialogManager;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ReceiptScreensTest {

    /**
     * Polls up to 200 times with 20 ms sleeps, about four seconds in all. Each round idles the
     * paused main looper so that posted callbacks run. The final assert reports a timeout here
     * rather than letting the test fail later on stale views.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Sends a raw request to the stub server and returns the body as text, whatever the status.
     * getResponseCode() forces the exchange, and after it the error stream is used when one
     * exists. This lets tests assert on not-found bodies as well as success bodies.
     */
    static String http(String method, String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:18080/" + path).openConnection();
        c.setRequestMethod(method);
        if (body != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        c.getResponseCode();
        return new String((c.getErrorStream() != null ? c.getErrorStream() : c.getInputStream()).readAllBytes(), StandardCharsets.UTF_8);
    }

    /**
     * Searches the view tree depth-first for the first Button whose text contains the given text.
     * It returns null when nothing matches, which is what lets await() use it as a readiness
     * check.
     */
    static Button button(View view, String text) {
        if (view instanceof Button && ((Button) view).getText().toString().contains(text)) return (Button) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /**
     * Returns the child at the given position inside the first view under the content frame, so
     * screens are read by layout order. On the detail screen the tests expect 0 to be the
     * merchant, 1 the amount, 2 the date, 3 the editable notes and 6 the status message. The cast
     * throws if that child is not a TextView.
     */
    static TextView text(Activity screen, int index) {
        ViewGroup root = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        return (TextView) root.getChildAt(index);
    }

    /** The receipts menu item opens the receipt list; a receipt opens its detail. */
    static ReceiptDetailActivity openReceipt(String id, String merchant) throws Exception {
        NavigationActivity menu = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        // The menu item id is the hash code of the item key, which the navigation activity is
        // expected to map to the receipt list.
        assertTrue(menu.onOptionsItemSelected(new RoboMenuItem("receipts.search".hashCode())));
        Intent next = shadowOf(menu).getNextStartedActivity();
        SBSearchReceiptListActivity list = Robolectric.buildActivity(SBSearchReceiptListActivity.class, next).setup().get();
        // The list fills asynchronously, so the test waits for a button carrying the merchant name
        // before clicking it.
        await(() -> button(list.getWindow().getDecorView(), merchant) != null);
        button(list.getWindow().getDecorView(), merchant).performClick();
        next = shadowOf(list).getNextStartedActivity();
        ReceiptDetailActivity detail = Robolectric.buildActivity(ReceiptDetailActivity.class, next).setup().get();
        // The screen counts as loaded once its first text shows the merchant.
        await(() -> merchant.equals(text(detail, 0).getText().toString()));
        return detail;
    }

    @Test
    public void receiptIsShownEditedAndDeletedFromTheReceiptsMenu() throws Exception {
        BankStubServer.start();
        Map<?, ?> added = new Gson().fromJson(http("POST", "receipts/receipts",
                "{\"amount\":\"12.5\",\"date\":\"2026-12-01\",\"merchant\":\"Corner Cafe\",\"currency\":\"USD\",\"notes\":\"lunch\"}"), Map.class);
        String id = (String) added.get("id");
        ReceiptDetailActivity detail = openReceipt(id, "Corner Cafe");
        // The amount is expected to be shown with two decimals and the currency code, so the
        // posted 12.5 appears as 12.50 USD.
        assertEquals("12.50 USD", text(detail, 1).getText().toString());
        assertEquals("2026-12-01", text(detail, 2).getText().toString());

        ((EditText) text(detail, 3)).setText("team lunch");
        button(detail.getWindow().getDecorView(), "Save").performClick();
        // The save is asynchronous, so the update state must reach UPDATED before the stored
        // receipt is read back; otherwise the read could come before the write.
        await(() -> detail.getViewModel().isReceiptUpdating().getValue() == ReceiptDetailViewModel.ReceiptUpdateState.UPDATED);
        assertTrue(http("GET", "receipts/receipts/" + id, null).contains("team lunch"));

        // Edit checks: a cleared amount makes the receipt invalid and counts as a change.
        ReceiptDetailViewModel model = detail.getViewModel();
        // A one-element array lets the observer lambda store a value, because a lambda can capture
        // only effectively final locals; the merchant list below uses the same trick.
        SBReceiptEditDetail[] edit = {null};
        model.getReceiptEditDetail(id).observe(detail, e -> edit[0] = e);
        // The test waits for a detail that has a retailer, not just any emission, so that validity
        // is checked on the loaded receipt.
        await(() -> edit[0] != null && edit[0].getRetailer() != null);
        assertTrue(model.isReceiptValid().getValue());
        SBReceiptEditDetail changed = edit[0];
        // Clearing the amount is expected to make the receipt invalid and to mark the edit as
        // changed; the same object is then given a new amount and saved.
        changed.setAmount("");
        model.checkReceiptEditDetailChanges(changed);
        assertFalse(model.isReceiptValid().getValue());
        assertTrue(model.getHasReceiptEditDisplayChanged().getValue());
        changed.setAmount("14.00");
        model.saveReceiptEditDetailChanges(changed).observe(detail, done -> { });
        // http0 wraps http() so the call fits a BooleanSupplier, which cannot throw checked
        // exceptions. Searching for 14.0 matches a stored body with either 14.0 or 14.00.
        await(() -> http0("receipts/receipts/" + id).contains("14.0"));

        java.util.List<?>[] merchants = {null};
        // The query is lower case while the seeded merchant is capitalised, so the suggestion
        // match must ignore case.
        model.getMerchantList("cafe").observe(detail, m -> merchants[0] = m);
        await(() -> merchants[0] != null);
        assertTrue(merchants[0].contains("Corner Cafe"));

        button(detail.getWindow().getDecorView(), "Delete").performClick();
        await(detail::isFinishing);
        // After the delete, the stub's not-found body is returned from the error stream and is
        // matched here.
        assertTrue(http("GET", "receipts/receipts/" + id, null).contains("no such receipt"));
    }

    private static String http0(String path) {
        try {
            return http("GET", path, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void failedDeleteAfterADeleteIsShownAsFailed() throws Exception {
        BankStubServer.start();
        Map<?, ?> first = new Gson().fromJson(http("POST", "receipts/receipts",
                "{\"amount\":\"2\",\"date\":\"2026-12-02\",\"merchant\":\"Florist\"}"), Map.class);
        Map<?, ?> added = new Gson().fromJson(http("POST", "receipts/receipts",
                "{\"amount\":\"3\",\"date\":\"2026-12-02\",\"merchant\":\"Kiosk\"}"), Map.class);
        // A first receipt is deleted through the screen so that one delete has already succeeded
        // before the one that fails.
        ReceiptDetailActivity deleted = openReceipt((String) first.get("id"), "Florist");
        button(deleted.getWindow().getDecorView(), "Delete").performClick();
        await(deleted::isFinishing);
        ReceiptDetailActivity detail = openReceipt((String) added.get("id"), "Kiosk");
        // The receipt is removed directly at the stub while its screen is open, so the screen's
        // own delete then fails.
        http("DELETE", "receipts/receipts/" + added.get("id"), null);
        button(detail.getWindow().getDecorView(), "Delete").performClick();
        // A failed delete is expected to show the failure text at position 6 and to leave the
        // screen open.
        await(() -> "The receipt could not be deleted".equals(text(detail, 6).getText().toString()));
        assertFalse(detail.isFinishing());
    }

    @Test
    public void firstReceiptNoteIsShownOnce() throws Exception {
        BankStubServer.start();
        http("POST", "receipts/receipts", "{\"amount\":\"1\",\"date\":\"2026-12-03\",\"merchant\":\"Bakery\"}");
        SBSearchReceiptListActivity list = Robolectric.buildActivity(SBSearchReceiptListActivity.class).setup().get();
        // With one receipt present, the list is expected to show the first-receipt dialog. Closing
        // it records the dialog as shown, so a second list must not show it again.
        await(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog note = (AlertDialog) ShadowDialog.getLatestDialog();
        note.findViewById(com.priverio.ui.R.id.closeButton).performClick();
        assertFalse(note.isShowing());
        assertTrue(WelcomeXFeedbackDialogManager.INSTANCE.hasDialogBeenShown(WelcomeXDialogType.FIRST_RECEIPT, list));
        // reset() clears the latest-dialog record, so the null check below can only see a dialog
        // from the second list.
        ShadowDialog.reset();
        SBSearchReceiptListActivity again = Robolectric.buildActivity(SBSearchReceiptListActivity.class).setup().get();
        // Waiting for the Bakery button makes sure the second list has loaded before asserting
        // that no dialog appeared; otherwise the check could pass too early.
        await(() -> button(again.getWindow().getDecorView(), "Bakery") != null);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void firstFolderNoteOpensTheNewFolder() throws Exception {
        BankStubServer.start();
        SBSearchReceiptListActivity list = Robolectric.buildActivity(SBSearchReceiptListActivity.class).setup().get();
        button(list.getWindow().getDecorView(), "New folder").performClick();
        // New folder starts the folder editor for a result. The editor's result intent is handed
        // back to the list with receiveResult, because the two activities are built separately.
        ShadowActivity.IntentForResult request = shadowOf(list).getNextStartedActivityForResult();
        SBAddOrEditFolderActivity folder = Robolectric.buildActivity(SBAddOrEditFolderActivity.class, request.intent).setup().get();
        ((EditText) ((ViewGroup) ((ViewGroup) folder.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0)).setText("Taxes");
        button(folder.getWindow().getDecorView(), "Save").performClick();
        shadowOf(list).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(folder).getResultIntent());
        AlertDialog note = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first-folder dialog's secondary button is expected to open the new folder's detail
        // screen, whose first view shows the folder name.
        note.findViewById(com.priverio.ui.R.id.secondaryActionButton).performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(FolderDetailActivity.class.getName(), opened.getComponent().getClassName());
        FolderDetailActivity detail = Robolectric.buildActivity(FolderDetailActivity.class, opened).setup().get();
        assertEquals("Taxes", ((TextView) ((ViewGroup) detail.findViewById(android.R.id.content)).getChildAt(0)).getText().toString());
    }

    @Test
    public void receiptListOpensCaptureAndExports() throws Exception {
        BankStubServer.start();
        SBSearchReceiptListActivity list = Robolectric.buildActivity(SBSearchReceiptListActivity.class).setup().get();
        button(list.getWindow().getDecorView(), "Capture").performClick();
        assertEquals(BaseCameraActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        button(list.getWindow().getDecorView(), "exports").performClick();
        assertTrue(shadowOf(list).getNextStartedActivity().getComponent().getClassName().endsWith("SBExportListActivity"));
    }

    @Test
    public void converterReadsTheServiceFormAndFallsBackToUnknown() throws Exception {
        // Gson accepts the unquoted names and single quotes here. The input holds an unknown
        // status, an order URL that does not parse and a null tax entry, and each is expected to
        // fall back instead of failing.
        ReceiptDetailDataResponse dto = new Gson().fromJson("{receipt:{id:'r',type:'odd',status:{lifecycleStatus:'Active'},"
                + "content:{purchaseDate:'2020-01-31',orderURL:'not a url',total:{afterTax:2.0,taxes:[{amount:0.2},null]}},"
                + "sourceDocument:{url:'https://x.test/r.pdf',format:'pdf'}}}", ReceiptDetailDataResponse.class);
        ReceiptData data = ReceiptDataConverter.INSTANCE.convertFromDto(dto);
        assertEquals(ReceiptStatus.UNKNOWN, data.getStatus());
        assertEquals(1580428800000L, data.getPurchaseAt().getTime());
        assertNull(data.getOrderURL());
        assertNull(data.getTotal().getTaxes().get(1));
        assertEquals("https://x.test/r.pdf", data.getOriginal().getUrl().toString());
        // A response with no receipt is expected to convert to null.
        assertNull(ReceiptDataConverter.INSTANCE.convertFromDto(new ReceiptDetailDataResponse(null)));
    }

    @Test
    public void accountScreensPluginReportsNoReceipts() {
        // The plugin is looked up in the registry by its interface. For any transaction id it is
        // expected to report no match, no receipt id and no error.
        IDigitalReceiptsTransactionPlugin plugin = PluginRegistry.getInstance().get(IDigitalReceiptsTransactionPlugin.class);
        assertFalse(plugin.verifyMatchTransaction("t1"));
        assertNull(plugin.getReceiptId("t1"));
        assertNull(plugin.matchTransactionInCacheAndError("t1"));
    }
}

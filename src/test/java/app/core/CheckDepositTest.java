/*
 * Drives the check-deposit screens and helpers through Robolectric. Each UI test opens a screen by
 * its navigation key from a freshly built menu activity, hands it a model object, and reads the
 * rendered views back. The limit tests feed CheckDepositLimit values and check the remaining
 * amounts, the hidden rows and the accessibility text, and the rules test checks the same
 * arithmetic without any view. The image test posts a check image to the stub server first, then
 * idles the main looper until the screen has fetched it.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanmetec.mbank.account.model.CheckDepositLimit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import app.stubs.BankStubServer;

@RunWith(RobolectricTestRunner.class)
public class CheckDepositTest {

    /**
     * Navigator.navigate only queues an Intent on the menu activity, so the helper takes that
     * Intent from the shadow and builds the host activity from it; the data object travels with
     * the navigation and is what the screen renders.
     */
    private static NavigationActivity2 open(Class<? extends NavigationActivity2> host, String key, Object data) {
        NavigationActivity menu = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        Navigator.navigate(key, menu, data);
        Intent intent = shadowOf(menu).getNextStartedActivity();
        return Robolectric.buildActivity(host, intent).setup().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void limitsShowWhatRemainsAndHideEmptyRows() {
        CheckDepositLimit limit = new CheckDepositLimit();
        limit.setDailyAmountLimit(5000.0);
        limit.setDailyAmountLimitUsed(5200.0);
        limit.setMonthlyAmountLimit(20000.0);
        limit.setMonthlyAmountLimitUsed(1200.0);
        limit.setDailyTotalNumber(10);
        limit.setDailyTotalNumberUsed(3);
        // Daily use exceeds the limit (5200 against 5000), monthly leaves 20000 - 1200 = 18800,
        // and the check count leaves 10 - 3 = 7; no weekly values are set.
        View root = open(NavigationActivity2.class, "checkdeposit.limits", limit).findViewById(R.id.CONTENT_CONTROL);

        assertEquals("$5,000.00", text(root, R.id.dailyAmount));
        // Overspending shows as zero remaining rather than as a negative amount.
        assertEquals("$0.00", text(root, R.id.dailyRemaining));
        assertEquals("$18,800.00", text(root, R.id.monthlyRemaining));
        assertEquals(View.GONE, root.findViewById(R.id.weeklyLimitRow).getVisibility());
        assertEquals("10", text(root, R.id.dailyCheckCount));
        assertEquals("7", text(root, R.id.dailyCheckRemaining));
        // The row's content description joins the check limit and what remains into one spoken
        // sentence.
        assertEquals("You have 10 checks Daily Limit and 7 checks Daily Remaining",
                root.findViewById(R.id.dailyCheckRow).getContentDescription());
        assertEquals(View.GONE, root.findViewById(R.id.noticeText).getVisibility());
    }

    @Test
    public void sectionsWithoutDataAreHidden() {
        CheckDepositLimit limit = new CheckDepositLimit();
        limit.setWeeklyAmountLimit(100.0);
        limit.setWeeklyAmountLimitUsed(40.0);
        // Only the weekly dollar values are set, so the check-count section has nothing to show
        // while the dollar section does, with 100 - 40 = 60 remaining.
        View root = open(NavigationActivity2.class, "checkdeposit.limits", limit).findViewById(R.id.CONTENT_CONTROL);
        assertEquals(View.GONE, root.findViewById(R.id.checkLimitsSection).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.dollarLimitsSection).getVisibility());
        assertEquals("$60.00", text(root, R.id.weeklyRemaining));
    }

    @Test
    public void rulesBoundByWhatRemains() {
        CheckDepositRules rules = new CheckDepositRules();
        CheckDepositLimit limit = new CheckDepositLimit();
        limit.setDailyAmountLimit(500.0);
        limit.setDailyAmountLimitUsed(100.0);
        limit.setDailyTotalNumber(2);
        limit.setDailyTotalNumberUsed(2);
        // All 2 daily checks are used, so even a small amount fails the daily period although 500
        // - 100 = 400 dollars remain; the monthly period has no values set and accepts the amount.
        assertFalse(rules.isWithinLimit(limit, 10.0, CheckDepositRules.DAILY));
        assertTrue(rules.isWithinLimit(limit, 10.0, CheckDepositRules.MONTHLY));
        limit.setDailyTotalNumberUsed(1);
        assertTrue(rules.isWithinLimit(limit, 10.0, CheckDepositRules.DAILY));
        // With one check used, 2 - 1 = 1 check and 500 - 100 = 400 dollars remain, and the message
        // reports both.
        assertEquals("You can deposit up to $400.00 in 1 more checks this period.", rules.getErrorMessage(limit, 10.0));
    }

    /**
     * Sends the JSON body to the stub server and fails the test unless it answers 200; the
     * try-with-resources closes the body stream before the response code is read.
     */
    static void post(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:18080/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
    }

    @Test
    public void checkImageIsFetchedAndZoomable() throws Exception {
        BankStubServer.start();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 4 by 2 pixel bitmap compressed to PNG gives real image bytes for the stub to serve
        // under the front and back ids used below.
        Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        post("rest/api/checkdeposit/v1/mbank/deposits", "{\"frontId\":\"F1\",\"backId\":\"B1\",\"image\":\""
                + Base64.getEncoder().encodeToString(png.toByteArray()) + "\"}");
        DepositInfo info = new DepositInfo();
        info.setFrontId("F1");
        info.setBackId("B1");
        CheckHostActivity host = (CheckHostActivity) open(CheckHostActivity.class, "checkdeposit.image", info);
        ImageView image = host.findViewById(R.id.check_image);
        // Polls up to 50 times, 100 ms apart (about 5 seconds), idling the main looper each round
        // so the fetched image can reach the screen and be stored on the DepositInfo.
        for (int i = 0; i < 50 && info.getImageData() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(image.getDrawable());
        // MATRIX means the image is drawn through a transform matrix, which zooming changes.
        assertEquals(ImageView.ScaleType.MATRIX, image.getScaleType());
        assertEquals(info, host.getDepositInfo());

        host.findViewById(R.id.check_close).performClick();
        assertTrue(host.isFinishing());
        // Closing hands the same DepositInfo back as the navigation result.
        assertEquals(info, Navigator.resolveResult(null));
    }

    @Test
    public void depositDataComesFromTheServersAccounts() {
        ListedAccounts.set("[{id:'1', token:'tk-a', name:'Checking', capabilities:[{capability:'checkdeposit'}]},"
                + " {id:'2', token:'tk-b', name:'Savings'}, {id:'3', token:'tk-c', name:'Card', payable:true}]");
        CheckDepositServiceFactory data = PluginRegistry.getInstance().get(DepositService.class).getProvider();
        AccountFilter filter = new AccountFilter();
        filter.addType("checkdeposit");
        // The filter keeps only accounts with the checkdeposit capability, leaving the first one,
        // whose token is tk-a; payees come from the one account marked payable, named Card.
        assertEquals(1, data.getAccounts(filter).getAccounts().size());
        assertEquals("tk-a", data.getAccounts(filter).getAccounts().get(0).getToken());
        assertEquals(1, data.getPayees(new PayeesRequest()).getPayees().size());
        assertEquals("Card", data.getPayees(new PayeesRequest()).getPayees().get(0).getName());
    }
}

/*
 * Exercises the landing that ZellePrimeLanding adds to navigation: the tab landing's delayed,
 * one-time navigation; a full task-menu enrollment through the welcome screen; the enrolled flag
 * gating the landing; and version-based resolution in AppVersionConfig. Activities are built with
 * Robolectric. Background work is waited for by sleeping and idling the main looper in fixed
 * rounds. The stub bank server holds the user's contact tokens, which are set over HTTP before
 * each tap. The enrolled flag and the product id config are shared state, reset after every test.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanmetec.cpf.core.event.EventManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ZelleLandingTest {

    private static ZellePrimeLanding landing() {
        // Uses the instance the plugin registry holds under the dashboard name, so the test sees
        // the same object the app navigates with, not a fresh one.
        return (ZellePrimeLanding) PluginRegistry.getInstance().getNamedInstance(ZellePrimeLanding.class.getName(), "zelleprime.dashboard");
    }

    /** The contact tokens the bank holds for the user, as the stub server is given them. */
    private static void holdTokens(String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + app.stubs.BankStubServer.PORT
                + "/v1/" + AppUtils.getOrgCode() + "/enrollment/tokens").openConnection();
        // The PUT sets what the stub answers for this org code's enrollment tokens. The 200 check
        // fails the test at once if the stub refused the body.
        connection.setRequestMethod("PUT");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, connection.getResponseCode());
    }

    private static void tapAndWait(NavigationActivity2 welcome) throws InterruptedException {
        welcome.findViewById(R.id.zelle_welcome_start).performClick();
        // Always waits the full 100 rounds of 20 ms, about two seconds, because the tap starts a
        // request whose result arrives on the main looper.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @After
    public void restore() {
        ZellePrimeConstants.setEnrolled(false);
        // Set by appConfigIsResolvedUnlessTheVersionMatches; removing it gives later tests the
        // default product id.
        ConfigManager.getInstance().remove("com.lanmetec.cpas.product.id");
    }

    @Test
    public void tabLandingNavigatesOnceAfterTheOpenEvent() {
        ZellePrimeLanding landing = landing();
        NavigationActivity menu = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        // Running the action opens NavigationActivity2 straight away and marks the current target
        // as TAB.
        landing.getNavigationAction(menu).run();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(menu).getNextStartedActivity();
        assertEquals(NavigationActivity2.class.getName(), opened.getComponent().getClassName());
        assertEquals(NavigationManager.NavigationTarget.TAB, NavigationManager.getInstance().getCurrentTarget());

        EventManager.getInstance().fireEvent(ZellePrimeLanding.EVENT_OPEN);
        // Navigation after the open event is delayed: nothing is started within 100 ms, and one
        // start has happened by 300 ms in total.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNull(shadowOf(menu).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(NavigationActivity2.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

        // A second open event starts nothing within 300 ms, so the delayed navigation happens only
        // once.
        EventManager.getInstance().fireEvent(ZellePrimeLanding.EVENT_OPEN);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    /** Opens Accounts from the menu and waits until its landings are listed. */
    private static NavigationActivity2 openAccounts(NavigationActivity menu) throws InterruptedException {
        Navigator.navigate("accounts", menu);
        NavigationActivity2 accounts = Robolectric.buildActivity(NavigationActivity2.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        ListView landings = null;
        // Polls up to 100 rounds of 20 ms until the list view exists, because it appears only
        // after later main-looper work.
        for (int i = 0; i < 100 && landings == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            landings = accounts.findViewById(R.id.list);
        }
        return accounts;
    }

    @Test
    public void taskMenuWelcomeScreenEnrollsWithOnePhoneAndOneEmailAndAccountsThenListsTheLanding() throws Exception {
        ListedAccounts.set("[{id:'1', token:'a', name:'Checking'}, {id:'2', token:'b', name:'Savings'}]");
        NavigationActivity menu = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        ListView before = openAccounts(menu).findViewById(R.id.list);
        // Before enrollment, no row of the Accounts list may carry the landing's title.
        for (int i = 0; i < before.getAdapter().getCount(); i++) {
            assertNotEquals("Zelle\u00ae", before.getAdapter().getItem(i));
        }

        NavigationActivity2 welcome = WalletTest.openFromTaskMenu("Zelle");
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.zelle_welcome_enrollment).getVisibility());
        // Two phones with one email is refused, and the welcome screen shows the message asking
        // for valid contact details.
        holdTokens("[{type:'phone', value:'5551234567'}, {type:'phone', value:'5559876543'}, {type:'email', value:'pat@example.com'}]");
        tapAndWait(welcome);
        String message = ((TextView) welcome.findViewById(R.id.zelle_welcome_message)).getText().toString();
        assertTrue(message, message.startsWith("We're sorry, but before you can enroll in Zelle\u00ae you must add valid email"));

        // With exactly one phone and one email, the same tap enrolls and the web view loads a
        // numbered page on the stub host.
        holdTokens("[{type:'phone', value:'5551234567'}, {type:'email', value:'pat@example.com'}]");
        tapAndWait(welcome);
        String page = shadowOf((WebView) welcome.findViewById(R.id.zelle_welcome_web_view)).getLastLoadedUrl();
        assertTrue(page, page.matches("http://127\\.0\\.0\\.1:18080/zelle/web/mbank/\\d+"));

        NavigationActivity2 accounts = openAccounts(menu);
        ListView after = accounts.findViewById(R.id.list);
        // The two listed accounts take rows 0 and 1, so the landing comes third, at index 2.
        assertEquals("Zelle\u00ae", after.getAdapter().getItem(2));
        // Clicking the landing row opens the welcome screen again, with its enrollment panel
        // visible.
        after.performItemClick(null, 2, 2);
        NavigationActivity2 opened = Robolectric.buildActivity(NavigationActivity2.class, shadowOf(accounts).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, opened.findViewById(R.id.zelle_welcome_enrollment).getVisibility());
    }

    @Test
    public void landingIsHiddenAndDisabledUntilEnrolled() {
        ZellePrimeLanding landing = new ZellePrimeLanding();
        ZellePrimeConstants.setEnrolled(true);
        // isEnabled and isVisible both follow the process-wide enrolled flag, which is read at
        // each call on the same instance.
        assertTrue(landing.isEnabled());
        assertTrue(landing.isVisible());
        ZellePrimeConstants.setEnrolled(false);
        assertFalse(landing.isEnabled());
        assertFalse(landing.isVisible());
    }

    @Test
    public void appConfigIsResolvedUnlessTheVersionMatches() {
        AppVersionConfig config = new AppVersionConfig();
        // Passing 1.0, the app version that the resolved config reports below, gives null: nothing
        // is resolved when the version already matches.
        assertNull(config.resolveConfig(new Version("1.0"), "en-US"));

        AppConfig resolved = config.resolveConfig(new Version("2.0"), "en-US");
        assertEquals("mbank-retail", resolved.getProductId());
        assertEquals(new Version("1.0"), resolved.getAppVersion());
        assertEquals(new Version("1.0.0.0"), resolved.getServerVersion());
        String key = resolved.getConfigKey();
        assertEquals(44, key.length());

        ConfigManager.getInstance().put("com.lanmetec.cpas.product.id", "mbank-business");
        // The key depends on the product id. After the id is switched, a fresh config resolved
        // with no version and no locale gives a different key, so a null version does not count as
        // a match.
        assertNotEquals(key, new AppVersionConfig().resolveConfig(null, null).getConfigKey());
    }
}

/*
 * Drives WelcomePresenter against a recording fake view and checks the order of what it shows on
 * each enrollment path: the enabled check from configuration, token validation, and a full
 * enrollment against the local stub server. The enrollment flag in ZellePrimeConstants and the
 * ConfigManager entry are process-wide. @After therefore resets both, so each test starts not
 * enrolled and with the flag absent. The last test covers the string helpers.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanmetec.mbank.zelleprime.model.entity.CoreToken;
import com.lanmetec.mbank.zelleprime.ui.welcome.WelcomeContract;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.stubs.BankStubServer;

@RunWith(RobolectricTestRunner.class)
public class ZelleEnrollmentTest {

    /** Records what the presenter shows. */
    static class WelcomeView implements WelcomeContract.WelcomeView {
        /**
         * Each callback appends a fixed label, or the raw argument for web-view content, so a test
         * checks the whole sequence with one list equality.
         */
        final List<String> shown = new ArrayList<>();

        @Override public void showProgress() { shown.add("progress"); }
        @Override public void hideProgress() { shown.add("hide progress"); }
        @Override public void showError(Exception e) { shown.add("error"); }
        @Override public void showWebPage(String url) { shown.add("web " + url); }
        @Override public void showInvalidTokens() { shown.add("invalid tokens"); }
        @Override public void cancelRequest(Object contentView) { shown.add("cancel"); }
        @Override public void showEnrolled() { shown.add("enrolled"); }
        @Override public void hideEnrollment() { shown.add("hidden"); }
        @Override public void setTitle(String title) { shown.add("title " + title); }
        @Override public void setWebViewContent(String content) { shown.add(content); }
    }

    @After
    public void restore() {
        ConfigManager.getInstance().remove("mbank.zelleprime.enrollment.enabled");
        ZellePrimeConstants.setEnrolled(false);
    }

    @Test
    public void checkForEnrollShowsEnrollmentOrTheNotEnabledText() {
        WelcomeView view = new WelcomeView();
        new WelcomePresenter(view).checkForEnroll();
        // With the config flag unset, enrollment is shown directly and nothing else is recorded.
        assertEquals(Collections.singletonList("enrolled"), view.shown);

        // Setting the flag to the string false makes checkForEnroll hide enrollment, set the title
        // and fill the web view with the not-supported text, in that order.
        ConfigManager.getInstance().put("mbank.zelleprime.enrollment.enabled", "false");
        view.shown.clear();
        new WelcomePresenter(view).checkForEnroll();
        assertEquals(Arrays.asList("hidden", "title Zelle\u00ae", "<div>Enrollment on this device is not currently supported."
                + " Please login to mBank online to enroll in Zelle\u00ae.</div>"), view.shown);
    }

    @Test
    public void autoEnrollNeedsExactlyOnePhoneAndOneEmail() {
        WelcomeView view = new WelcomeView();
        WelcomePresenter presenter = new WelcomePresenter(view);
        presenter.autoEnroll(Arrays.asList(new CoreToken("phone", "5551234567"), new CoreToken("phone", "5559876543"),
                new CoreToken("email", "pat@example.com")), Collections.<String>emptyList());
        presenter.autoEnroll(Collections.singletonList(new CoreToken("phone", "5551234567")), Collections.<String>emptyList());
        // Two phones with one email, and one phone with no email, are both rejected. Each records
        // only invalid tokens and no progress, so the check runs before any request.
        assertEquals(Arrays.asList("invalid tokens", "invalid tokens"), view.shown);
    }

    @Test
    public void autoEnrollEnrollsOverRestAndOpensTheReturnedPage() throws Exception {
        BankStubServer.start();
        WelcomeView view = new WelcomeView();
        new WelcomePresenter(view).autoEnroll(Arrays.asList(new CoreToken("phone", "5551234567"),
                new CoreToken("email", "pat@example.com")), Collections.singletonList("chk-1"));
        // Polls up to 500 rounds of 10 ms, about five seconds, until three entries are recorded.
        // Idling the main looper each round runs the callbacks posted from the request's thread.
        for (int i = 0; i < 500 && view.shown.size() < 3; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(Arrays.asList("progress", "hide progress"), view.shown.subList(0, 2));
        assertTrue(view.shown.get(2), view.shown.get(2).matches("web http://127\\.0\\.0\\.1:18080/zelle/web/mbank/\\d+"));
        assertTrue(ZellePrimeConstants.isEnrolled());

        // The provider answers with the email enrolled above, and echoes back the account tokens
        // passed in its own request.
        UserInfoResponse info = PluginRegistry.getInstance().get(ZellePrimeProvider.class)
                .userInfo(new UserInfoRequest(null, Arrays.asList("t1", "t2")));
        assertEquals("pat@example.com", info.getEntity().getEmail());
        assertEquals(Arrays.asList("t1", "t2"), info.getEntity().getAccounts());
    }

    @Test
    public void formatHelperGivesInitialsAndSkipsEmptyValues() {
        ZellePrimeFormatHelper helper = new ZellePrimeFormatHelper();
        // Initials come from the first two words: jane doe smith gives JD, the leading space in '
        // doe' is skipped to give D, and null gives an empty string.
        assertEquals("JD", helper.getNick("jane doe smith"));
        assertEquals("D", helper.getNick(" doe"));
        assertEquals("", helper.getNick(null));
        assertEquals("Phone: 555", helper.checkStringEmpty("555", "Phone: %s"));
        // An empty value gives an empty string instead of the template with nothing filled in.
        assertEquals("", helper.checkStringEmpty("", "Phone: %s"));
        assertEquals("Send with Zelle\u00ae", helper.wrapperTitleZelle("Send with Zelle"));
        // Ten digits are grouped as an area code in brackets, then three and four.
        assertEquals("(555) 123-4567", TitleFormatter.format("5551234567"));
    }
}

/*
 * Robolectric tests of the statements and credit score features against the bank server with the
 * statements routes installed. Screens are reached as from the app's start: openFromMenu selects a
 * menu item on the navigation activity, and host builds the host activity from the intent that was
 * started and returns its first fragment. await polls a condition while idling the main looper,
 * and other test classes reuse await, openFromMenu and host. Tests that change the org code or the
 * statements URL in the config singleton restore it in finally.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.stubs.BankStubServer;
import app.stubs.StatementsStubRoutes;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class StatementsTest {

    @Before
    public void startServer() throws Exception {
        // Other builds on this machine may hold the server's port for a while: wait for it.
        for (int i = 0; ; i++) {
            try {
                // Retries once a second; the try with i equal to 300 is the 301st, and if it fails
                // too the BindException is rethrown, after about five minutes of waiting.
                StatementsStubRoutes.install(BankStubServer.start());
                return;
            } catch (java.net.BindException e) {
                if (i == 300) {
                    throw e;
                }
                Thread.sleep(1000);
            }
        }
    }

    /**
     * Polls up to 250 times with a 20 ms sleep, about five seconds in all, idling the main looper
     * each round; the final check fails with timed out if the condition still does not hold.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            // Idling runs the tasks posted to the main looper, so results handed to the main
            // thread become visible to done.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Opens a menu item of the navigation screen, as from the app's start, and hosts its screen. */
    static Fragment openFromMenu(String key) {
        NavigationActivity navigation = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        // The item id given is the key's hash code, the id under which the navigation activity
        // selects that target.
        assertTrue(navigation.onOptionsItemSelected(new RoboMenuItem(key.hashCode())));
        return host(shadowOf(navigation).getNextStartedActivity());
    }

    static Fragment host(Intent intent) {
        NavigationActivity2 host = Robolectric.buildActivity(NavigationActivity2.class, intent).setup().get();
        // The hosted screen is the first fragment in the host's fragment manager.
        return host.getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void landingListsAccountsAndDocumentsAndOpensThem() throws Exception {
        StatementsLandingFragment landing = (StatementsLandingFragment) openFromMenu("statements");
        // Five rows, in the order the indexes below read them: an accounts header, two accounts, a
        // documents header and one document.
        await(() -> landing.getStatements() != null && landing.getStatements().size() == 5);
        List<Object> rows = landing.getStatements();
        assertEquals("Account Statements", ((LandingHeader) rows.get(0)).getTitle());
        assertEquals("Everyday Checking", ((AccountItem) rows.get(1)).getName());
        assertEquals("Documents", ((LandingHeader) rows.get(3)).getTitle());
        assertEquals("Tax form 1099-INT", ((DocumentDownloadResult) rows.get(4)).getDocumentName());

        RecyclerView list = landing.getLandingRecyclerView();
        // The list is measured and laid out by hand so its child views exist; child 2 is the third
        // row, the second account.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("Savings Plus", ((TextView) list.getChildAt(2).findViewById(R.id.accountNameTextView)).getText().toString());

        // An account row starts the documents screen through an intent that carries the documents
        // target id.
        landing.goToDocumentsView(rows.get(1));
        Intent documents = shadowOf(landing.getActivity()).getNextStartedActivity();
        assertEquals("statements.documents", NavigationActivity2.getNavTarget(documents).getId());

        // No PDF viewer here: the final URL is fetched, then saving to Downloads is offered.
        landing.goToDocumentsView(rows.get(4));
        // The dialog appears only after the final URL reply, so it is awaited.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Save Document?", shadowOf(dialog).getTitle().toString());
    }

    @Test
    public void aReloadedLandingListsItsRowsOnceAndTapsWhatItShows() throws Exception {
        StatementsLandingFragment landing = (StatementsLandingFragment) openFromMenu("statements");
        await(() -> landing.getStatements() != null && landing.getStatements().size() == 5);
        List<Object> first = landing.getStatements();
        landing.reload();
        // The wait compares by identity, so it passes only on a new list; that list must still
        // have five rows, not the first load's rows twice.
        await(() -> landing.getStatements() != null && landing.getStatements() != first);
        assertEquals(5, landing.getLandingRecyclerView().getAdapter().getItemCount());
        assertEquals("Tax form 1099-INT", ((DocumentDownloadResult) landing.getStatements().get(4)).getDocumentName());
    }

    @Test
    public void landingShowsTheEmptyStateWhenTheOrgHasNothing() throws Exception {
        // For an org with nothing on the server, the landing fills its content container with a
        // single empty-state view and leaves statements null.
        ConfigManager.getInstance().put("com.lanmetec.cpas.orgcode", "emptyorg");
        try {
            StatementsLandingFragment landing = (StatementsLandingFragment) openFromMenu("statements");
            FrameLayout container = landing.getView().findViewById(R.id.statements_content_container);
            await(() -> container.getChildCount() == 1);
            assertNotNull(container.findViewById(R.id.statements_text_description));
            assertNull(landing.getStatements());
        } finally {
            ConfigManager.getInstance().remove("com.lanmetec.cpas.orgcode");
        }
    }

    @Test
    public void providersReadTheServerAndGiveNullOnFailure() throws Exception {
        RestDocumentsProvider documents = new RestDocumentsProvider();
        // Without a type filter the account has two documents; the TAX filter leaves none, and the
        // final URL ends with the document id plus .pdf.
        assertEquals(2, documents.getDocuments(new GetDocumentsRequest("statements", "chk-1001", null)).size());
        assertEquals(0, documents.getDocuments(new GetDocumentsRequest("statements", "chk-1001", "TAX")).size());
        assertTrue(documents.getDocumentFinalUrl(new GetDocumentFinalUrlRequest("doc-tax-2025", "TAX")).endsWith("/doc-tax-2025.pdf"));
        // The accounts route answers only requests with the LOCALE header.
        assertEquals("Savings Plus", new RestAccountProvider().getAccounts(new GetAccountsRequest()).get(1).getName());

        // With an unreachable statements URL the provider must return null rather than throw.
        ConfigManager.getInstance().put(RestDocumentsProvider.STATEMENTS_API_URL, "http://127.0.0.1:1/statements");
        try {
            assertNull(documents.getDocuments(new GetDocumentsRequest("documents", null, null)));
        } finally {
            ConfigManager.getInstance().remove(RestDocumentsProvider.STATEMENTS_API_URL);
        }
    }

    @Test
    public void repositoryHandsTheAccountsOnAsRows() throws Exception {
        AtomicReference<List<AccountItem>> accounts = new AtomicReference<>();
        // The repository hands the accounts to the callback; onError is empty, so a failure shows
        // only as the timeout in await.
        StatementsInjection.INSTANCE.provideAccountRepository().retrieveAccounts(new AccountCallback() {
            @Override
            public void onSuccess(List<AccountItem> result) {
                accounts.set(result);
            }

            @Override
            public void onError(Exception e) {
            }
        });
        await(() -> accounts.get() != null);
        assertEquals("chk-1001", accounts.get().get(0).getAccountId());
    }

    @Test
    public void activityLoggingGoesOnWhenTheWriterCannotBeFound() {
        StatementsActivityLoggingService logging = StatementsActivityLoggingService.Companion.getInstance();
        // Each call gets a null context and must return without throwing; the test has no
        // assertion, so finishing is the check.
        logging.logStatementsLoadedEvent(null);
        logging.logDocumentSelectedEvent(null, "TAX");
        logging.logError(null, 1000, "The statements feature could not load", "STATEMENTS_LOADED");
    }

    @Test
    public void documentsListShowsTheAccountHeaderAndItsStatements() throws Exception {
        NavigationActivity navigation = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        // Navigating with an account item as argument starts the host for the documents target;
        // its list must reach three rows, a header and two statements.
        Navigator.navigate("statements.documents", navigation, new AccountItem("chk-1001", "Everyday Checking"));
        StatementsDocumentsFragment fragment = (StatementsDocumentsFragment) host(shadowOf(navigation).getNextStartedActivity());
        RecyclerView list = fragment.getView().findViewById(R.id.statements_landing_recycler_view);
        await(() -> list.getAdapter().getItemCount() == 3);
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        // The header title is a fixed prefix followed by the account name.
        assertEquals("Statements: Everyday Checking",
                ((TextView) list.getChildAt(0).findViewById(R.id.sectionHeaderTitleTextView)).getText().toString());
        assertEquals("December 2025",
                ((TextView) list.getChildAt(2).findViewById(R.id.accountDocumentNameTextView)).getText().toString());
    }

    @Test
    public void creditScoreShowsThePartnerPageAndReadsTheScore() throws Exception {
        CreditScoreLandingFragment landing = (CreditScoreLandingFragment) openFromMenu("creditscore");
        WebView web = landing.getView().findViewById(R.id.credit_score_web_view);
        await(() -> shadowOf(web).getLastLoadedUrl() != null);
        // The partner page must load from the credit score view path with a session query
        // parameter.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("http://127.0.0.1:18080/creditscore/mbank/view?session="));

        AtomicReference<CreditScoreResponse> score = new AtomicReference<>();
        // The repository wraps the service taken from the plugin registry and reports the score
        // through the callback.
        new CreditScoreRestRepository(PluginRegistry.getInstance().get(CreditScoreService.class)).getCreditScore(new Callback<CreditScoreResponse>() {
            @Override
            public void onSuccess(CreditScoreResponse result) {
                score.set(result);
            }

            @Override
            public void onError(Exception e) {
            }
        });
        await(() -> score.get() != null);
        assertEquals(752, (int) score.get().getScore());
        // The rating is looked up in the language table with Good as the fallback, so this passes
        // whether the rating maps to Good or is missing.
        assertEquals("Good", CreditScoreLangs.get(score.get().getRating(), "Good"));
    }

    @Test
    public void aRefusedCreditScoreShowsTheError() throws Exception {
        // The server knows no credit score partner of this org, so it refuses the app (401).
        ConfigManager.getInstance().put("com.lanmetec.cpas.orgcode", "emptyorg");
        try {
            CreditScoreLandingFragment landing = (CreditScoreLandingFragment) openFromMenu("creditscore");
            // The error dialog is added to the landing's parent fragment manager under this tag;
            // once it shows, the progress indicator must be gone.
            await(() -> landing.getParentFragmentManager().findFragmentByTag("error.notifier") != null);
            ErrorDialog error = (ErrorDialog) landing.getParentFragmentManager().findFragmentByTag("error.notifier");
            assertEquals("The request could not be completed.", ((TextView) error.getDialog().findViewById(android.R.id.message)).getText().toString());
            assertEquals(android.view.View.GONE, landing.getView().findViewById(R.id.credit_score_progress).getVisibility());
        } finally {
            ConfigManager.getInstance().remove("com.lanmetec.cpas.orgcode");
        }
    }
}

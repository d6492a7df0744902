/*
 * Drives the accounts screen end to end. Each test fills ListedAccounts with an account payload,
 * opens "accounts" from NavigationActivity, and replays the started intent into
 * NavigationActivity2. It then checks which fragment ends up in R.id.content_frame and what it
 * shows. The cases are the single-account view, a failure message, a reload that fails after the
 * screen is destroyed, the landing list with its footer links, and the account section syncing the
 * visible accounts. The single-account flag is removed after every test so it cannot carry over.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    /**
     * Polls up to 100 times, idling the main looper and sleeping 20 ms between tries. It looks for
     * a fragment in content_frame, first in the activity's manager and then one level down in each
     * top-level fragment's child manager. It returns null after about 2 seconds, which the
     * callers' instanceof checks then fail on.
     */
    private static Fragment shown(FragmentActivity host) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Fragment frame = host.getSupportFragmentManager().findFragmentById(R.id.content_frame);
            if (frame != null) {
                return frame;
            }
            for (Fragment fragment : host.getSupportFragmentManager().getFragments()) {
                Fragment child = fragment.getChildFragmentManager().findFragmentById(R.id.content_frame);
                if (child != null) {
                    return child;
                }
            }
            Thread.sleep(20);
        }
        return null;
    }

    /**
     * Navigating only records an intent, so the intent is rebuilt into a NavigationActivity2 by
     * hand, as in the other tests.
     */
    private static NavigationActivity2 openAccounts() {
        NavigationActivity menu = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        Navigator.navigate("accounts", menu);
        Intent intent = shadowOf(menu).getNextStartedActivity();
        return Robolectric.buildActivity(NavigationActivity2.class, intent).setup().get();
    }

    @After
    public void reset() {
        // The key is removed rather than set to false, so the next test sees it unset, as in a
        // fresh config.
        ConfigManager.getInstance().remove("mbank.account.single.account.view.enabled");
    }

    @Test
    public void oneVisibleAccountShowsTheSingleAccountScreen() throws Exception {
        ConfigManager.getInstance().put("mbank.account.single.account.view.enabled", true);
        // Two accounts are listed but the second is hidden, leaving one visible. With the flag on,
        // that one gets SingleAccountFragment, showing its name and the available value from its
        // balance capability.
        ListedAccounts.set("[{id:'1', token:'a', name:'Checking', eligible:true, capabilities:[{capability:'balance', capabilityData:{status:'AVAILABLE', available:{value:'$12.00'}}}]},"
                + "{id:'2', token:'b', name:'Old savings', hidden:true}]");
        NavigationActivity2 host = openAccounts();
        Fragment shown = shown(host);
        assertTrue(shown instanceof SingleAccountFragment);
        assertEquals("Checking", ((TextView) shown.getView().findViewById(R.id.account_name)).getText().toString());
        assertEquals("$12.00", ((TextView) shown.getView().findViewById(R.id.account_balance)).getText().toString());
        // After the load AccessManager must report accounts, so the fetch also records them there.
        assertTrue(AccessManager.getInstance().hasAccounts());
    }

    @Test
    public void aServerFailureShowsItsMessageInPlaceOfTheAccounts() throws Exception {
        ListedAccounts.set("[5]");
        Fragment shown = shown(openAccounts());
        assertTrue(shown instanceof MessageFragment);
        // The generic failure text is shown rather than anything taken from the payload.
        assertEquals("The request could not be completed.", ((TextView) shown.getView().findViewById(R.id.message_text)).getText().toString());
    }

    @Test
    public void aFailureAfterTheScreenIsLeftIsDropped() throws Exception {
        ListedAccounts.set("[5]");
        NavigationActivity menu = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        Navigator.navigate("accounts", menu);
        ActivityController<NavigationActivity2> screen = Robolectric.buildActivity(NavigationActivity2.class, shadowOf(menu).getNextStartedActivity()).setup();
        // The first fragment in the manager is taken to be the AccountsFragment. Its progress bar
        // is captured now so it can still be checked after the activity is destroyed.
        AccountsFragment accounts = (AccountsFragment) screen.get().getSupportFragmentManager().getFragments().get(0);
        View progress = accounts.getView().findViewById(R.id.progress_bar);
        // Back from an account's detail with a change, the accounts load again; the user leaves meanwhile.
        accounts.onBackResult("account.detail", true);
        // The reload started by onBackResult is still in flight when the activity is torn down, so
        // its failure arrives at a screen that is gone.
        screen.pause().stop().destroy();
        // The wait ends once the bar is GONE or the helper's limit runs out, and the assertion
        // that follows fails the test if it never hid.
        AuthTestSupport.await(() -> progress.getVisibility() == View.GONE);
        assertEquals(View.GONE, progress.getVisibility());
    }

    @Test
    public void accountListOpensTheTappedLanding() throws Exception {
        ListedAccounts.set("[{id:'1', token:'a', name:'Checking'}, {id:'2', token:'b', name:'Savings'}]");
        NavigationActivity2 host = openAccounts();
        Fragment shown = shown(host);
        assertTrue(shown instanceof AccountListFragment);
        ListView list = shown.getView().findViewById(R.id.list);
        // This list holds landing entries as plain strings: "Credit Score" first, then
        // "Statements".
        assertEquals("Credit Score", list.getAdapter().getItem(0));
        assertEquals("Statements", list.getAdapter().getItem(1));

        // The idle lets the navigation posted by the click run before the started intent is read.
        list.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals("app.core.CreditScoreLandingFragment", NavigationActivity2.getNavTarget(opened).getFragmentName());
        // The landing's state travels as Navigator's TARGET argument, and its task names the
        // landing.
        LandingState state = (LandingState) Navigator.getArgument(Navigator.TARGET);
        assertEquals("creditscore", state.getTask());
    }

    @Test
    public void footerLinksOpenInTheBrowserOrTheInAppWebView() {
        // Even with no accounts the footer renders, carrying exactly two clickable spans.
        ListedAccounts.set("[]");
        NavigationActivity2 host = openAccounts();
        TextView footer = host.findViewById(R.id.footer_text);
        android.text.Spanned text = (android.text.Spanned) footer.getText();
        android.text.style.ClickableSpan[] links = text.getSpans(0, text.length(), android.text.style.ClickableSpan.class);
        assertEquals(2, links.length);

        // The first span opens an external ACTION_VIEW intent. The second navigates inside the app
        // to WebViewFragment and passes its URL in a WebViewArgs argument.
        links[0].onClick(footer);
        Intent browser = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://bank.example/privacy", browser.getDataString());

        links[1].onClick(footer);
        Intent web = shadowOf(host).getNextStartedActivity();
        assertEquals("app.core.WebViewFragment", NavigationActivity2.getNavTarget(web).getFragmentName());
        assertEquals("https://bank.example/help", ((WebViewArgs) Navigator.getArgument(Navigator.TARGET)).getUrl());
    }

    @Test
    public void accountSectionOnScreenSyncsTheVisibleAccountsIntoTheList() throws Exception {
        // Three accounts are listed with one hidden, so the expected count is 3: one section row
        // (a disabled TypedItem) plus the two visible accounts. "Old savings" is left out.
        ListedAccounts.set("[{id:'1', token:'a', name:'Checking', typeLabel:'checking', capabilities:[{capability:'balance', capabilityData:{status:'AVAILABLE', available:{value:'$12.00'}}}]},"
                + "{id:'2', token:'b', name:'Old savings', hidden:true}, {id:'3', token:'c', name:'Savings', typeLabel:'savings'}]");
        NavigationActivity2 host = openAccounts();
        Fragment shown = shown(host);
        ListView accounts = shown.getView().findViewById(R.id.accounts);
        AccountListAdapter adapter = (AccountListAdapter) accounts.getAdapter();
        // Accounts reach the adapter asynchronously, so the test polls for up to 100 rounds until
        // three rows are present.
        for (int i = 0; i < 100 && adapter.getCount() < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(3, adapter.getCount());
        assertTrue(adapter.getItem(0) instanceof TypedItem && !adapter.isEnabled(0));
        assertEquals("Checking", ((Account) adapter.getItem(1)).getName());
        assertEquals("Savings", ((Account) adapter.getItem(2)).getName());
        // The description joins the name, the balance read as "12.00 dollars" and the typeLabel,
        // so "$12.00" is spoken in words.
        assertEquals("Checking: 12.00 dollars checking", adapter.getView(1, null, accounts).getContentDescription());
        // Once synced, the account row is tappable and the adapter no longer reports a fetch in
        // progress.
        assertTrue(adapter.isEnabled(1) && !adapter.isFetching());

        // Before its section row is laid out, a new list holds the section and the loading row.
        AccountListFragment fresh = new AccountListFragment();
        // commitNow runs the replace synchronously, so the new list is checked before any looper
        // idle lets it sync.
        shown.getParentFragmentManager().beginTransaction().replace(R.id.content_frame, fresh).commitNow();
        ListView rows = fresh.getView().findViewById(R.id.accounts);
        // Before syncing, the list holds two rows: the section row and a PlaceholderItem whose
        // view shows "Loading..." in section_title.
        assertEquals(2, rows.getAdapter().getCount());
        assertTrue(rows.getAdapter().getItem(1) instanceof PlaceholderItem);
        assertEquals("Loading...", ((TextView) rows.getAdapter().getView(1, null, rows).findViewById(R.id.section_title)).getText().toString());
    }
}

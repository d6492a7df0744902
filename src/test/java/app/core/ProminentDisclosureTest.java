/*
 * Checks that launching the app shows the prominent disclosure until it is accepted. With no
 * accepted version stored, the bootstrap activity first opens the disclosure fragment, whose
 * continue button becomes enabled asynchronously. Accepting stores version 1.0 and moves on to
 * NavigationActivity. A second launch then goes straight there.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lanmetec.mbank.app.ui.support.MBankBootstrapActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProminentDisclosureTest {

    /**
     * Builds the bootstrap activity and returns the intent it started, which tells where it routes
     * the user.
     */
    private static Intent launch() {
        Activity launcher = Robolectric.buildActivity(MBankBootstrapActivity.class).setup().get();
        return shadowOf(launcher).getNextStartedActivity();
    }

    @Test
    public void theDisclosureComesFirstUntilItsVersionIsAccepted() throws Exception {
        AuthTestSupport.startServer();
        ConfigManager.getInstance().remove(ProminentDisclosureFragment.DISCLOSURE_ACCEPTED_VERSION_KEY);
        ProminentDisclosureFragment disclosure = (ProminentDisclosureFragment) StatementsTest.host(launch());
        View accept = disclosure.requireView().findViewById(R.id.toolbar_continue);
        AuthTestSupport.await(accept::isEnabled);
        assertTrue(accept.isEnabled());

        accept.performClick();
        assertEquals("1.0", ProminentDisclosureFragment.getAcceptedDisclosureVersion());
        assertEquals(NavigationActivity.class.getName(),
                shadowOf(disclosure.requireActivity()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(NavigationActivity.class.getName(), launch().getComponent().getClassName());
    }
}

/*
 * Checks the card-to-card screen, opened through WalletTest's task-menu helper, and the feature
 * rules read from ConfigManager. Confirm shows progress without success, and cancel hides progress
 * without showing success. The config keys are removed in finally, so later tests see them unset
 * even if an assertion fails.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CardToCardTest {

    @Test
    public void confirmShowsLoadingAndCancelStopsItWithoutSuccess() {
        NavigationActivity2 host = WalletTest.openFromTaskMenu("Card to card");
        host.findViewById(R.id.cardtocard_confirm).performClick();
        assertEquals(View.VISIBLE, host.findViewById(R.id.cardtocard_progress).getVisibility());
        assertEquals(View.GONE, host.findViewById(R.id.cardtocard_success).getVisibility());
        host.findViewById(R.id.cardtocard_cancel).performClick();
        assertEquals(View.GONE, host.findViewById(R.id.cardtocard_progress).getVisibility());
        assertEquals(View.GONE, host.findViewById(R.id.cardtocard_success).getVisibility());
    }

    @Test
    public void theFeatureIsOnOnlyWithItsToggleAndTheUsersAccess() {
        ConfigManager config = ConfigManager.getInstance();
        config.put("mbank.cardtocard.enabled", "true");
        try {
            // The toggle alone is not enough; the user's access key must also read "enabled".
            assertFalse(new CardToCardFeature().isFeatureEnabled());
            config.put("mbank.access.mbank-cardtocard", "enabled");
            assertTrue(new CardToCardFeature().isFeatureEnabled());
            assertTrue(new CardToCardFeature().isFeatureVisible());
            // Transfers off turns the feature off but leaves it shown.
            config.put("gbapi.transfers_enabled", "false");
            assertFalse(new CardToCardFeature().isFeatureEnabled());
            assertTrue(new CardToCardFeature().isFeatureVisible());
        } finally {
            config.remove("mbank.cardtocard.enabled");
            config.remove("mbank.access.mbank-cardtocard");
            config.remove("gbapi.transfers_enabled");
        }
    }
}

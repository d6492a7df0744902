/*
 * Tests TransferBaseFragment through a small subclass. The subclass loads the accounts on every
 * resume and records whether loading succeeded. A navigation target pointing at that subclass is
 * registered at run time, and the screen is then opened through Navigator like any other screen.
 * The tests cover filtering out ineligible accounts, the success message and card masking, and the
 * redirect shown when no account is eligible.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class TransferBaseFragmentTest {

    /** A card-to-card screen on the base: loads the accounts when shown. */
    public static class CardToCardScreen extends TransferBaseFragment {
        /**
         * Set only when loadAccounts reports success.
         */
        boolean loaded;

        @Override
        public void onResume() {
            super.onResume();
            loadAccounts(new Callback<Void>() {
                @Override
                public void onSuccess(Void result) {
                    loaded = true;
                }

                @Override
                public void onError(Exception e) {
                }
            });
        }
    }

    private static CardToCardScreen open(NavigationActivity menu) throws InterruptedException {
        // The fragment name uses the nested class's binary name with '$', which is the form a
        // class lookup by name accepts.
        PluginRegistry.getInstance().registerConfig(new Gson().fromJson("{type:'app.core.NavTarget', name:'cardtocard',"
                + " configuration:{fragmentName:'app.core.TransferBaseFragmentTest$CardToCardScreen', title:'Card to Card'}}",
                PluginDefinition.class));
        Navigator.navigate("cardtocard", menu);
        Intent intent = shadowOf(menu).getNextStartedActivity();
        NavigationActivity2 host = Robolectric.buildActivity(NavigationActivity2.class, intent).setup().get();
        // Always idles for a fixed 20 rounds of 50 ms, with no early exit. Both outcomes must be
        // given time: loading done, or redirected with loaded still false.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The hosted screen is whatever fragment sits in the CONTENT_CONTROL container.
        return (CardToCardScreen) host.getSupportFragmentManager().findFragmentById(R.id.CONTENT_CONTROL);
    }

    @Test
    public void keepsOnlyEligibleAccounts() throws Exception {
        ListedAccounts.set("[{id:'1', name:'Visa', eligible:true, capabilities:[{capability:'transfer'}]}, {id:'2', name:'Old card', eligible:false, capabilities:[{capability:'transfer'}]}]");
        CardToCardScreen screen = open(Robolectric.buildActivity(NavigationActivity.class).setup().get());
        // Old card is marked eligible:false, so only Visa is kept.
        assertEquals(1, screen.accounts.size());
        assertEquals("Visa", screen.accounts.get(0).getName());
        // Progress is back to false once loading has ended.
        assertEquals(Boolean.FALSE, screen.getMBankNavViewModel().getProgress().getValue());

        UpdateTransferRequest request = new UpdateTransferRequest();
        request.setAmount("$20.00");
        SuccessScreen success = screen.createSuccessScreen(new TransferResult(request, screen.accounts.get(0), "4000123412341234"));
        // The 16-digit card 4000123412341234 becomes twelve asterisks followed by 1234.
        assertEquals("Transfer $20.00 from Visa to ************1234", success.getMessage());
        // Every digit but the last four is masked: the 8-digit 56781234 gives four asterisks
        // followed by 1234.
        assertEquals("****1234", screen.maskCardNumber("56781234"));
    }

    @Test
    public void noEligibleAccountOpensTheIneligibleScreen() throws Exception {
        ListedAccounts.set("[{id:'2', name:'Old card', eligible:false, capabilities:[{capability:'transfer'}]}]");
        NavigationActivity menu = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        CardToCardScreen screen = open(menu);
        // With no eligible account, the success callback never runs.
        assertFalse(screen.loaded);
        Intent next = shadowOf(screen.requireActivity()).getNextStartedActivity();
        // The ineligible screen is started from the fragment's own activity.
        assertEquals("ineligible.accounts", NavigationActivity2.getNavTarget(next).getId());
        NavigationActivity2 shown = Robolectric.buildActivity(NavigationActivity2.class, next).setup().get();
        // The title comes from the registered target's title, Card to Card.
        assertEquals("Card to Card", ((TextView) shown.findViewById(R.id.message_title)).getText().toString());
        assertEquals("This card is not eligible to use this feature. Please contact your financial institution for further assistance.",
                ((TextView) shown.findViewById(R.id.message_text)).getText().toString());
    }
}

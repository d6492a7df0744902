package app.core;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CardToCardTest {

    @Test
    public void confirmShowsLoadingAndCancelShowsTheEnd() {
        NavigationActivity2 host = WalletTest.openFromTaskMenu("Card to card");
        host.findViewById(R.id.cardtocard_confirm).performClick();
        assertEquals(View.VISIBLE, host.findViewById(R.id.cardtocard_progress).getVisibility());
        assertEquals(View.GONE, host.findViewById(R.id.cardtocard_success).getVisibility());
        host.findViewById(R.id.cardtocard_cancel).performClick();
        assertEquals(View.VISIBLE, host.findViewById(R.id.cardtocard_success).getVisibility());
    }
}

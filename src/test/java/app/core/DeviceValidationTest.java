/*
 * Opens the device-validation screen from the menu and checks which listed accounts it offers, one
 * name per line in list order.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceValidationTest {

    @Test
    public void listsTheVisibleAccountsToValidateAgainst() throws Exception {
        // The hidden account and the one without capabilities are expected to be left out.
        ListedAccounts.set("[{id:'1', name:'Checking', capabilities:[{capability:'balance'}]},"
                + "{id:'2', name:'Old savings', hidden:true, capabilities:[{capability:'balance'}]},"
                + "{id:'3', name:'Card', capabilities:[{capability:'external'}]}, {id:'4', name:'Loan'}]");
        DeviceValidationFragment screen = (DeviceValidationFragment) StatementsTest.openFromMenu("authentication.device.validation");
        TextView accounts = screen.requireView().findViewById(R.id.screen_text);
        // Waits until the accounts arrive and fill the text.
        AuthTestSupport.await(() -> accounts.getText().length() > 0);
        assertEquals("Checking\nCard", accounts.getText().toString());
    }
}

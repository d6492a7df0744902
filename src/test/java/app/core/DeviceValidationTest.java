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
        ListedAccounts.set("[{id:'1', name:'Checking'}, {id:'2', name:'Old savings', hidden:true}, {id:'3', name:'Card'}]");
        DeviceValidationFragment screen = (DeviceValidationFragment) StatementsTest.openFromMenu("authentication.device.validation");
        TextView accounts = screen.requireView().findViewById(R.id.screen_text);
        AuthTestSupport.await(() -> accounts.getText().length() > 0);
        assertEquals("Checking\nCard", accounts.getText().toString());
    }
}

/*
 * Opens the pick list through Navigator with two phone choices. It checks the title, number
 * formatting and preselection, and that a choice is accepted and returned only when DigitalSession
 * has a user.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckedTextView;
import android.widget.ListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ZellePickListTest {

    @After
    public void signOut() {
        DigitalSession.get().setUser(null);
    }

    @Test
    public void phonePickerPreselectsAndSendsOneChoiceBackForASessionUser() {
        // Sign-out also runs first, because the session is process-wide and an earlier test may
        // have left a user set.
        signOut();
        NavigationActivity menu = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        Navigator.navigate(ZellePrimeConstants.Companion.getNAV_PICKLIST_ID(), menu,
                new ZellePrimePickData("phone", Arrays.asList("5551234567", "5559876543"), "5559876543"));
        NavigationActivity2 host = Robolectric.buildActivity(NavigationActivity2.class,
                shadowOf(menu).getNextStartedActivity()).setup().get();
        assertEquals("Select phone number", host.getSupportActionBar().getTitle());
        ListView list = host.findViewById(R.id.pickListView);
        CheckedTextView second = (CheckedTextView) list.getAdapter().getView(1, null, list);
        assertEquals("(555) 987-6543", second.getText().toString());
        // The entry equal to the preselected value starts checked and is shown formatted.
        assertTrue(second.isChecked());

        list.performItemClick(null, 0, 0);
        // Without a session user the tap is ignored and the screen stays open.
        assertFalse(host.isFinishing());

        DigitalSession.get().setUser("pat");
        list.performItemClick(null, 0, 0);
        assertTrue(host.isFinishing());
        // After a pick the list is disabled, so a second tap cannot send another result while the
        // screen finishes.
        assertFalse(list.isEnabled());
        // The choice comes back as the data that was passed in, with selected set to the value of
        // the tapped row 0.
        ZellePrimePickData picked = (ZellePrimePickData) Navigator.resolveResult(null);
        assertEquals("phone", picked.getType());
        assertEquals("5551234567", picked.getSelected());
    }
}

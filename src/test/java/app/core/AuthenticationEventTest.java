/*
 * Starts AuthenticationEventActivity with a message and the display flag. With an eventID, setup
 * must fail with a ClassNotFoundException somewhere in its cause chain. Without one, the activity
 * must resolve through the package manager, show no "showInfoDialog" fragment and stay open.
 */
package app.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AuthenticationEventTest {

    /**
     * This is the shared base intent; only the failing case adds an eventID.
     */
    private static Intent intent() {
        return new Intent(BaseApplication.context, AuthenticationEventActivity.class)
                .putExtra("displayBeforeNavigation", true).putExtra("message", "Sign on to view");
    }

    /** A listed event ID asks for authentication; the dialog's helper is looked up first, under its hidden name, which this build cannot resolve. */
    @Test
    public void eventDialogStopsBeforeItShowsWhenTheHelperIsNotFound() {
        // Any Throwable is caught, because the expected exception may arrive wrapped in others.
        Throwable thrown = null;
        try {
            Robolectric.buildActivity(AuthenticationEventActivity.class, intent().putExtra("eventID", "WVU")).setup();
        } catch (Throwable t) {
            thrown = t;
        }
        // Walks the cause chain until it reaches a ClassNotFoundException or runs out; running out
        // leaves null, which fails the assertion.
        while (thrown != null && !(thrown instanceof ClassNotFoundException)) {
            thrown = thrown.getCause();
        }
        assertTrue(thrown instanceof ClassNotFoundException);
    }

    /** The app can start it (its manifest lists it); extras that match no dialog show none, and it stays open. */
    @Test
    public void extrasThatMatchNoDialogLeaveTheActivityOpen() {
        assertNotNull(BaseApplication.context.getPackageManager().resolveActivity(intent(), 0));
        ActivityController<AuthenticationEventActivity> controller =
                Robolectric.buildActivity(AuthenticationEventActivity.class, intent()).setup();
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("showInfoDialog"));
        assertFalse(controller.get().isFinishing());
        // Destroying the activity ends its lifecycle before the test returns.
        controller.destroy();
    }
}

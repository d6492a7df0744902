/*
 * Starts the session warning activity and expects the start to fail with a ClassNotFoundException
 * somewhere in its cause chain. It also checks that this failure leaves the active session and its
 * token as they were.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SessionDialogsTest {

    /** The warning's helper is looked up under its hidden name, which this build cannot resolve. */
    @Test
    public void sessionWarningStopsBeforeItsDialogWhenTheHelperIsNotFound() {
        SessionHolder.getInstance().setToken("t-1");
        Throwable thrown = null;
        try {
            Robolectric.buildActivity(SessionWarningDialog.class).setup();
        } catch (Throwable t) {
            thrown = t;
        }
        // Walks down the cause chain until it reaches a ClassNotFoundException; if the chain has
        // none, thrown ends as null and the next assertion fails.
        while (thrown != null && !(thrown instanceof ClassNotFoundException)) {
            thrown = thrown.getCause();
        }
        assertTrue(thrown instanceof ClassNotFoundException);
        assertTrue(SessionHolder.getInstance().isActive());
        assertEquals("t-1", SessionHolder.getInstance().getToken());
        // Ends the session so the singleton's token does not reach later tests.
        SessionManager.getInstance().endSession();
    }
}

/*
 * Drives the error path through real screens built by Robolectric. A ServiceException with status
 * 401 is passed to ErrorHandler from NavigationActivity; the handler marks it handled and starts
 * ErrorActivity, whose dialog's OK button opens NavigationActivity again. Any other status, and
 * any non-service throwable, makes handle return false, and ErrorDialog.messageOf supplies the
 * text shown instead. The last two tests check ErrorNotifier's general dialog, Navigator's
 * flow-result hand-off and a screen's accessibility pane title.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.ViewCompat;

import com.lanmetec.cpf.service.ServiceException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ErrorUiTest {

    @Test
    public void sessionErrorGoesToErrorScreenWhoseOkOpensMain() {
        NavigationActivity from = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        // The status 401 is what makes this a session error: the second test uses the same code 7
        // with status 500, and handle returns false for it.
        ServiceException expired = new ServiceException(7, "Session expired", 401);
        assertTrue(ErrorHandler.handle(expired, from));
        assertTrue(expired.isHandled());
        // The shadow only records the started intent. It is rebuilt into a real ErrorActivity
        // below so that its dialog can be clicked.
        Intent sent = shadowOf(from).getNextStartedActivity();
        assertEquals(ErrorActivity.class.getName(), sent.getComponent().getClassName());

        ErrorActivity error = Robolectric.buildActivity(ErrorActivity.class, sent).setup().get();
        // The dialog fragment is committed through the main looper. Idling runs that pending
        // transaction, so findFragmentByTag can find "recentErrorDialog".
        ShadowLooper.idleMainLooper();
        AlertDialogFragment dialog = (AlertDialogFragment) error.getSupportFragmentManager().findFragmentByTag("recentErrorDialog");
        AlertDialog shown = (AlertDialog) dialog.getDialog();
        shown.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling again lets the click's work finish, so the start of NavigationActivity is
        // recorded before it is checked.
        ShadowLooper.idleMainLooper();
        assertEquals(NavigationActivity.class.getName(), shadowOf(error).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void otherErrorsAreLeftToTheCallerAndGetAMessage() {
        NavigationActivity from = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        assertFalse(ErrorHandler.handle(new ServiceException(7, "Server down", 500), from));
        // This is the instance form with a null third argument. An IllegalStateException is not a
        // ServiceException, so it is left to the caller.
        assertFalse(new ErrorHandler().handle(new IllegalStateException(), from, null));
        assertEquals("Server down", ErrorDialog.messageOf(new ServiceException(7, "Server down", 500)));
        // Throwables that are not ServiceExceptions get this fixed general text, while a
        // ServiceException shows its own message.
        assertEquals("Something went wrong. Try again later.", ErrorDialog.messageOf(new IllegalStateException()));
    }

    @Test
    public void notifierShowsTheGeneralMessageAndFlowEndsWithItsResult() {
        NavigationActivity screen = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        ErrorNotifier.showError(screen);
        ShadowLooper.idleMainLooper();
        ErrorDialog dialog = (ErrorDialog) screen.getSupportFragmentManager().findFragmentByTag("error.notifier");
        TextView message = dialog.getDialog().findViewById(android.R.id.message);
        assertEquals("Something went wrong. Try again later.", message.getText().toString());

        // finishFlow stores "done" under the flow id "step.up.flow" and finishes the screen;
        // resolveResult reads the value back by the same id.
        Navigator.finishFlow(screen, "done", "step.up.flow");
        assertEquals("done", Navigator.resolveResult("step.up.flow"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void screenTitleForAccessibilityIsTheWindowTitle() {
        BackToPayeesFragment screen = Robolectric.buildActivity(BackToPayeesFragment.class).setup().get();
        // The pane title is read from the window's decor view, where the screen's title is exposed
        // to accessibility services.
        assertEquals("Back to Payees Screen", ViewCompat.getAccessibilityPaneTitle(screen.getWindow().getDecorView()).toString());
    }
}

package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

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
        ServiceException expired = new ServiceException(7, "Session expired", 401);
        assertTrue(ErrorHandler.handle(expired, from));
        assertTrue(expired.isHandled());
        Intent sent = shadowOf(from).getNextStartedActivity();
        assertEquals(ErrorActivity.class.getName(), sent.getComponent().getClassName());

        ErrorActivity error = Robolectric.buildActivity(ErrorActivity.class, sent).setup().get();
        ShadowLooper.idleMainLooper();
        AlertDialogFragment dialog = (AlertDialogFragment) error.getSupportFragmentManager().findFragmentByTag("recentErrorDialog");
        AlertDialog shown = (AlertDialog) dialog.getDialog();
        shown.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(NavigationActivity.class.getName(), shadowOf(error).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void otherErrorsAreLeftToTheCallerAndGetAMessage() {
        NavigationActivity from = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        assertFalse(ErrorHandler.handle(new ServiceException(7, "Server down", 500), from));
        assertFalse(new ErrorHandler().handle(new IllegalStateException(), from, null));
        assertEquals("Server down", ErrorDialog.messageOf(new ServiceException(7, "Server down", 500)));
        assertEquals("Something went wrong. Try again later.", ErrorDialog.messageOf(new IllegalStateException()));
    }
}

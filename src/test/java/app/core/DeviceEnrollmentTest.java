/*
 * Runs phone-number enrollment and passcode sign-on against the auth stub server. Each test starts
 * as a new device with a random install id, a registered user and a session token. It then drives
 * the screens by navigation key and waits for the activities they start. The passcode tests enroll
 * first, store a passcode through DeviceService, end the session, and sign on again through the
 * menu.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/** Phone-number enrollment after sign-on, and the passcode sign-on it makes possible. */
@RunWith(RobolectricTestRunner.class)
public class DeviceEnrollmentTest {

    /**
     * Runs before every test, so each one gets a fresh install id and a signed-on session;
     * removing the enrollment flag keeps an earlier test's answer from leaking in.
     */
    @Before
    public void setUp() throws Exception {
        AuthTestSupport.startServer();
        ConfigManager.getInstance().put("mbank.install.id", UUID.randomUUID().toString());
        ConfigManager.getInstance().remove(AuthNavigator.PHONE_ENROLLMENT_REQUIRED);
        Map<String, String> user = new HashMap<>();
        user.put("identifier", "cy");
        user.put("credentials", "pw-3");
        RestJsonClient client = new RestJsonClient();
        client.call("POST", "auth/users", user, Map.class);
        // The token from the authenticate call is set on SessionHolder, so the screens act as a
        // signed-on user.
        SessionHolder.getInstance().setToken(client.call("POST", "auth/authenticate", user, AuthenticationResponse.class).getSessionToken());
    }

    /**
     * The one-slot array lets the lambda record the Intent it found; await polls until the
     * activity has started one.
     */
    private static Intent started(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        AuthTestSupport.await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertNotNull(next[0]);
        return next[0];
    }

    /** The next screen opened for the key; other screens opened meanwhile are passed over. */
    private static Intent startedTo(String key) throws InterruptedException {
        Intent[] next = new Intent[1];
        // Reads the application-wide queue of started activities, so screens started by any
        // activity are seen; each poll takes one Intent off the queue and passes over those for
        // other keys.
        AuthTestSupport.await(() -> {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null && NavigationActivity2.getNavTarget(intent) != null && key.equals(NavigationActivity2.getNavTarget(intent).getId())) {
                next[0] = intent;
            }
            return next[0] != null;
        });
        assertNotNull(next[0]);
        return next[0];
    }

    private static PhoneNumberEnrollFragment enroll(String digits) throws InterruptedException {
        NavigationActivity menu = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        Navigator.navigate(AuthNavigator.ENROLL_TARGET, menu);
        PhoneNumberEnrollFragment screen = (PhoneNumberEnrollFragment) StatementsTest.host(shadowOf(menu).getNextStartedActivity());
        EditText phone = screen.requireView().findViewById(R.id.enroll_phone);
        phone.setText(digits);
        // Ten digits are reformatted as the field is filled, in the parenthesised US style.
        assertEquals("(555) 123-4567", phone.getText().toString());
        assertTrue(screen.isInputReady());
        // Continue submits the number, and the caller waits for the next screen.
        screen.requireView().findViewById(R.id.toolbar_continue).performClick();
        return screen;
    }

    @Test
    public void enrollingThePhoneNumberCompletesTheSignOn() throws Exception {
        PhoneNumberEnrollFragment screen = enroll("5551234567");
        // A completed enrollment returns to the main menu and stores the enrollment flag as false;
        // reading it with a default of true tells a stored false from a missing flag.
        Intent next = started(screen.requireActivity());
        assertEquals(NavigationActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(ConfigManager.getInstance().getBoolean(AuthNavigator.PHONE_ENROLLMENT_REQUIRED, true));
    }

    @Test
    public void anInternationalNumberIsKeptAsTyped() {
        NavigationActivity menu = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        Navigator.navigate(AuthNavigator.ENROLL_TARGET, menu);
        PhoneNumberEnrollFragment screen = (PhoneNumberEnrollFragment) StatementsTest.host(shadowOf(menu).getNextStartedActivity());
        EditText phone = screen.requireView().findViewById(R.id.enroll_phone);
        phone.setText("44207");
        // Five digits are too few for a number, so the screen is not ready.
        assertFalse(screen.isInputReady());
        // Switching to international entry stops the local formatting, so the plus-prefixed number
        // stays as typed and counts as ready.
        screen.requireView().findViewById(R.id.enroll_international_row).performClick();
        phone.setText("+442071234567");
        assertEquals("+442071234567", phone.getText().toString());
        assertTrue(screen.isInputReady());
    }

    /** Enrolls the device, enables its passcode 2468 and opens the passcode screen from the menu. */
    private static PasscodeFragment openPasscodeSignOn() throws Exception {
        started(enroll("5551234567").requireActivity());
        PasscodeSettings passcode = new PasscodeSettings();
        passcode.setNewPasscode("2468");
        passcode.setStatus(PasscodeSettings.PasscodeStatus.enabled);
        Object[] stored = new Object[1];
        // The callback stores either the response or the exception in one slot, so the await ends
        // on success or failure alike.
        PluginRegistry.getInstance().get(DeviceService.class).updatePasscode(AppInfo.getInstallId(), passcode, new Callback<DevicePasscodeResponse>() {
            @Override
            public void onSuccess(DevicePasscodeResponse result) {
                stored[0] = result;
            }

            @Override
            public void onError(Exception e) {
                stored[0] = e;
            }
        });
        AuthTestSupport.await(() -> stored[0] != null);
        // Ending the session makes the passcode screen sign on from scratch.
        SessionManager.getInstance().endSession();

        NavigationActivity menu = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        // Menu items are identified by the hashCode of their navigation key.
        assertTrue(menu.onOptionsItemSelected(new RoboMenuItem("authentication.passcode.start".hashCode())));
        // The start screen's button leads to the passcode entry screen.
        StatementsTest.host(startedTo("authentication.passcode.start")).requireView().findViewById(R.id.screen_button).performClick();
        return (PasscodeFragment) StatementsTest.host(startedTo(PasscodeStartFragment.PASSCODE_TARGET));
    }

    @Test
    public void theEnrolledDeviceSignsOnWithItsPasscode() throws Exception {
        PasscodeFragment screen = openPasscodeSignOn();
        ((EditText) screen.requireView().findViewById(R.id.passcode_view)).setText("2468");
        // Typing the full stored passcode signs on without pressing any button, returns to the
        // menu and records PASSCODE as the method.
        assertEquals(NavigationActivity.class.getName(), started(screen.requireActivity()).getComponent().getClassName());
        assertTrue(AccessManager.getInstance().isSignedOn());
        assertEquals(AuthenticationMethod.PASSCODE, AccessManager.getInstance().getMethod());
    }

    @Test
    public void aWrongPasscodeIsRefusedOnTheScreen() throws Exception {
        PasscodeFragment screen = openPasscodeSignOn();
        ((EditText) screen.requireView().findViewById(R.id.passcode_view)).setText("1111");
        // A refused passcode shows an error dialog fragment tagged error.dialog, and no sign-on
        // takes place.
        AuthTestSupport.await(() -> screen.getParentFragmentManager().findFragmentByTag("error.dialog") != null);
        android.app.Dialog error = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(((android.widget.TextView) error.findViewById(android.R.id.message)).getText().toString().contains("The passcode is not valid"));
        assertFalse(AccessManager.getInstance().isSignedOn());
    }
}

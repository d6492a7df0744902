/*
 * Drives the quick-access screen's passcode switch against the local test server. setUp gives the
 * install a fresh id, clears the local passcode flag and stores a disabled passcode on the server,
 * so each test starts with a passcode that exists but is off. One callback records either the
 * returned status or the error in a shared list, which the helpers await. The session token set
 * before the screen opens decides whether the switch may change the setting.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.CompoundButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class QuickAccessTest {

    private final List<Object> seen = new ArrayList<>();
    /**
     * Records only the status on success, so assertions compare plain enum values. On error it
     * records the exception itself.
     */
    private final Callback<DevicePasscodeResponse> record = new Callback<DevicePasscodeResponse>() {
        @Override
        public void onSuccess(DevicePasscodeResponse result) {
            seen.add(result.getPasscode().getStatus());
        }

        @Override
        public void onError(Exception e) {
            seen.add(e);
        }
    };

    @Before
    public void setUp() throws Exception {
        AuthTestSupport.startServer();
        ConfigManager.getInstance().put("mbank.install.id", UUID.randomUUID().toString());
        ConfigManager.getInstance().remove("mbank.authentication.passcode");
        // A passcode was set earlier and then turned off.
        PasscodeSettings earlier = new PasscodeSettings();
        earlier.setNewPasscode("1357");
        earlier.setStatus(PasscodeSettings.PasscodeStatus.disabled);
        // Awaited and then cleared, so the disabled passcode is stored and the list is empty
        // before the test begins.
        PluginRegistry.getInstance().get(DeviceService.class).updatePasscode(AppInfo.getInstallId(), earlier, record);
        AuthTestSupport.await(() -> !seen.isEmpty());
        seen.clear();
    }

    private static CompoundButton passcodeSwitch() throws Exception {
        QuickAccessFragment screen = (QuickAccessFragment) StatementsTest.openFromMenu("settings.quickaccess");
        // Waits until the screen's progress is no longer true, so the switch reflects the loaded
        // state before a test reads or clicks it.
        AuthTestSupport.await(() -> !Boolean.TRUE.equals(screen.getMBankNavViewModel().getProgress().getValue()));
        return screen.requireView().findViewById(R.id.passcode_switch);
    }

    /** The switch shows the passcode on, and the server holds it enabled. */
    private void assertTurnedOnAndEnabledOnTheServer(CompoundButton passcode) throws Exception {
        // The change label is shown once the passcode is on. Waiting for it ensures the enable has
        // finished before the server is asked.
        View label = ((View) passcode.getParent()).findViewById(R.id.passcode_change_label);
        AuthTestSupport.await(() -> label.getVisibility() == View.VISIBLE);
        assertTrue(passcode.isChecked());
        // Reloading from the server confirms the status stored there, not just the switch's local
        // state.
        PluginRegistry.getInstance().get(DeviceService.class).loadPasscode(AppInfo.getInstallId(), record);
        AuthTestSupport.await(() -> !seen.isEmpty());
        assertEquals(PasscodeSettings.PasscodeStatus.enabled, seen.get(0));
    }

    @Test
    public void passcodeSwitchTurnsThePasscodeOnOnceSignedOn() throws Exception {
        SessionHolder.getInstance().setToken("signed-on");
        CompoundButton passcode = passcodeSwitch();
        assertFalse(passcode.isChecked());
        passcode.performClick();
        assertTurnedOnAndEnabledOnTheServer(passcode);
    }

    @Test
    public void withNoPasscodeYetTheSwitchAsksForOneAndEnablesIt() throws Exception {
        // A second fresh install id means the server holds no passcode for this install, because
        // setUp stored one under the earlier id. Turning the switch on must therefore ask for one.
        ConfigManager.getInstance().put("mbank.install.id", UUID.randomUUID().toString());
        SessionHolder.getInstance().setToken("signed-on");
        CompoundButton passcode = passcodeSwitch();
        passcode.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog entry = ShadowDialog.getLatestDialog();
        assertEquals("Enter a new passcode.", ((TextView) entry.findViewById(android.R.id.message)).getText().toString());
        ((EditText) entry.findViewById(R.id.passcode_view)).setText("2468");
        assertTurnedOnAndEnabledOnTheServer(passcode);
    }

    @Test
    public void withoutASessionTheSwitchFallsBackAndAnErrorShows() throws Exception {
        // With no token the change is refused. The switch falls back, a dialog asks the user to
        // sign on, and the local flag stays false.
        SessionHolder.getInstance().setToken(null);
        CompoundButton passcode = passcodeSwitch();
        passcode.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(passcode.isChecked());
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Please sign on to change this setting.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertFalse(ConfigManager.getInstance().getBoolean("mbank.authentication.passcode", false));
    }
}

/*
 * Exercises the passcode setting manager against the local test server. Each test starts the
 * server, gives the install a fresh random id and builds a manager around the registered device
 * service. Results and errors from the manager's callbacks all land in one shared list. The tests
 * poll that list until it is non-empty and clear it between steps, so each step reads only its own
 * outcome.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanmetec.mbank.app.ui.support.settings.SettingException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class PasscodeSettingsTest {

    /**
     * Shared by the success and error callbacks, and cleared before each step, so seen.get(0) is
     * always the outcome of the latest call.
     */
    private final List<Object> seen = new ArrayList<>();
    private MBankPasscodeSettingManager manager;

    @Before
    public void setUp() throws Exception {
        AuthTestSupport.startServer();
        // A random id per test makes the server treat this as a new install, so no passcode stored
        // by another test is seen.
        ConfigManager.getInstance().put("mbank.install.id", UUID.randomUUID().toString());
        manager = new MBankPasscodeSettingManager(PluginRegistry.getInstance().get(DeviceService.class));
    }

    /**
     * Adapts adding to the list to the Kotlin function shape the manager's callbacks take, which
     * must return Unit.
     */
    private Unit record(Object o) {
        seen.add(o);
        return Unit.INSTANCE;
    }

    @Test
    public void enableStoresOnServerAndDisableLocallyOnlyClearsTheFlag() throws Exception {
        PasscodeSettings passcode = new PasscodeSettings();
        passcode.setNewPasscode("2468");
        manager.enablePasscode(passcode, this::record, this::record);
        // Enabling goes through the server asynchronously, so the test waits for the callback
        // instead of asserting at once.
        AuthTestSupport.await(() -> !seen.isEmpty());
        assertEquals(PasscodeSettings.PasscodeStatus.enabled, ((PasscodeSettings) seen.get(0)).getStatus());
        assertTrue(manager.isEnabledByUser());

        seen.clear();
        // With true the callback fires without awaiting, and only the user flag is cleared. The
        // server copy stays enabled, as the following load shows.
        manager.disable(() -> record("disabled"), this::record, true);
        assertEquals(List.of("disabled"), seen);
        assertFalse(manager.isEnabledByUser());

        seen.clear();
        manager.loadPasscode(this::record, this::record);
        AuthTestSupport.await(() -> !seen.isEmpty());
        assertEquals(PasscodeSettings.PasscodeStatus.enabled, ((PasscodeSettings) seen.get(0)).getStatus());

        seen.clear();
        // With false the disable reaches the server, so this time the callback is awaited, and a
        // reload then reports disabled.
        manager.disable(() -> record("disabled on server"), this::record, false);
        AuthTestSupport.await(() -> !seen.isEmpty());
        assertEquals(List.of("disabled on server"), seen);
        seen.clear();
        manager.loadPasscode(this::record, this::record);
        AuthTestSupport.await(() -> !seen.isEmpty());
        assertEquals(PasscodeSettings.PasscodeStatus.disabled, ((PasscodeSettings) seen.get(0)).getStatus());
    }

    @Test
    public void enableWithoutAnyPasscodeFailsAsSettingError() throws Exception {
        // The fresh install id means no passcode exists yet, so enabling reports a
        // SettingException with an update error and leaves the user flag off.
        manager.enable(() -> record("enabled"), this::record);
        AuthTestSupport.await(() -> !seen.isEmpty());
        SettingException error = (SettingException) seen.get(0);
        assertEquals(SettingError.SETTING_UPDATE_ERROR, error.getError());
        assertFalse(manager.isEnabledByUser());
    }
}

/*
 * Checks the configuration panel views. A ConfigModule renders a Switch for a boolean key, and
 * toggling it writes straight into ConfigManager. A ConfigControlModule built over several modules
 * offers a reset button that removes every key those modules list. The test runs under a plain
 * Application, so the static application context is assigned before any view or config is touched.
 */
package app.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Switch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ConfigPanelTest {

    @Test
    public void switchEditsTheConfigAndResetDropsTheOverrides() {
        BaseApplication.context = RuntimeEnvironment.getApplication();
        ConfigManager config = ConfigManager.getInstance();
        // Both keys are stored as overrides so the reset below has something to remove.
        config.put("test.panel.flag", true);
        config.put("test.panel.url", "https://example.test");
        ConfigModule flags = new ConfigModule("Flags", Collections.singletonList("test.panel.flag"), false);
        ConfigModule urls = new ConfigModule("Urls", Collections.singletonList("test.panel.url"), true);
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        ViewGroup parent = new FrameLayout(RuntimeEnvironment.getApplication());

        ViewGroup flagsView = (ViewGroup) flags.onCreateView(inflater, parent);
        Switch flag = findSwitch(flagsView);
        assertTrue(flag.isChecked());
        // Unchecking the switch is expected to write false; reading with a default of true tells a
        // stored false from a missing key.
        flag.setChecked(false);
        assertFalse(config.getBoolean("test.panel.flag", true));

        View control = new ConfigControlModule(java.util.Arrays.asList(flags, urls)).onCreateView(inflater, parent);
        // Reset is expected to clear the keys of both modules, the flags and the urls alike.
        control.findViewById(R.id.button_reset).performClick();
        assertFalse(config.contains("test.panel.flag"));
        assertFalse(config.contains("test.panel.url"));
        // Above API 28 the re-bootstrap button is off.
        assertFalse(((Button) control.findViewById(R.id.button_bootstrap)).isEnabled());
    }

    /**
     * Depth-first search of the view tree that returns the first Switch found, or null when the
     * tree holds none.
     */
    private static Switch findSwitch(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof Switch) {
                return (Switch) child;
            }
            if (child instanceof ViewGroup && findSwitch((ViewGroup) child) != null) {
                return findSwitch((ViewGroup) child);
            }
        }
        return null;
    }
}

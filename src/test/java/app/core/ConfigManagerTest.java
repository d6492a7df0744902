/*
 * Exercises the ConfigManager and EventManager singletons. Shipped configuration values are read,
 * overridden with put or setBoolean, and restored by remove or resetOverrides. Listeners
 * registered for an event name receive each fired payload until they are removed. Because both are
 * process-wide singletons, each test undoes its own overrides or listeners.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanmetec.cpf.core.event.EventManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConfigManagerTest {

    @Test
    public void overridesWinOverShippedValuesUntilRemoved() {
        ConfigManager config = ConfigManager.getInstance();
        assertEquals("mbank", config.getString("com.lanmetec.cpas.orgcode", null));
        // Overriding and then removing the key brings back the shipped value rather than leaving
        // the key unset.
        config.put("com.lanmetec.cpas.orgcode", "other");
        assertEquals("other", config.getString("com.lanmetec.cpas.orgcode"));
        config.remove("com.lanmetec.cpas.orgcode");
        assertEquals("mbank", config.getString("com.lanmetec.cpas.orgcode"));

        config.setBoolean("flag", true);
        assertTrue(config.getBoolean("flag", false));
        // resetOverrides drops every override at once, so the flag falls back to the supplied
        // default.
        config.resetOverrides();
        assertEquals(false, config.getBoolean("flag", false));
        // The stored value is not a number, so getInt returns the default 7.
        assertEquals(7, config.getInt("com.lanmetec.cpas.orgcode", 7));
        assertEquals(15000, config.getInt("com.lanmetec.cpas.httpTimeout", 0));

        assertEquals("Tasks", LocalizedStrings.get("lang.core.menu.tasks", "x"));
        assertEquals("x", LocalizedStrings.L("lang.core.none", "x"));
    }

    @Test
    public void eventsReachTheirListenersUntilRemoved() {
        List<Object> seen = new ArrayList<>();
        EventCallback<Object> listener = seen::add;
        EventManager.getInstance().addListener(listener, "e");
        // Registering the same listener twice still delivers each event to it only once.
        EventManager.getInstance().addListener(listener, "e");
        EventManager.getInstance().fireEvent("e", "one");
        EventManager.getInstance().removeListener(listener);
        EventManager.getInstance().fireEvent("e", "two");
        assertEquals(List.of("one"), seen);
    }

    @Test
    public void aListenerMayRemoveItselfWhileItsEventFires() {
        List<Object> seen = new ArrayList<>();
        EventManager.getInstance().addListener(new EventCallback<Object>() {
            @Override
            public void onEvent(Object event) {
                seen.add(event);
                // Removing itself during fireEvent must not disturb the delivery in progress, and
                // the second fire then reaches nobody.
                EventManager.getInstance().removeListener(this);
            }
        }, "once");
        EventManager.getInstance().fireEvent("once", "one");
        EventManager.getInstance().fireEvent("once", "two");
        assertEquals(List.of("one"), seen);
    }
}

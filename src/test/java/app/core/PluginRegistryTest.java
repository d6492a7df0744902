/*
 * Checks the plugin registry. Entries from the plugins file become cached singletons and named
 * navigation targets, and definitions registered at run time behave according to their kind. A
 * CLASS entry returns the class itself, while a FACTORY entry builds a new configured instance on
 * every lookup. A missing class or library fails with a PluginException that carries an id or code
 * and a user-facing message.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.google.gson.Gson;
import com.lanmetec.cpf.core.plugin.PluginException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PluginRegistryTest {

    /**
     * Gson reads the lenient JSON used here, with unquoted names and single quotes, into a
     * definition.
     */
    private static PluginDefinition definition(String json) {
        return new Gson().fromJson(json, PluginDefinition.class);
    }

    @Test
    public void pluginsFileRegistersConfiguredSingletons() {
        LifecycleLogger logger = PluginRegistry.getInstance().get(LifecycleLogger.class);
        assertEquals("lifecycle", logger.getSink());
        assertEquals(true, logger.isEnabled());
        // A second lookup returns the same object, so the file's entry is a singleton.
        assertSame(logger, PluginRegistry.getInstance().get(LifecycleLogger.class));
        NavTarget target = PluginRegistry.getInstance().getNamedInstance(NavTarget.class, "PLUGIN.LIST");
        assertEquals("plugin.list", target.getId());
        assertEquals(PluginListFragment.class.getName(), target.getFragmentName());
    }

    @Test
    public void kindsAndLoadErrors() {
        PluginRegistry registry = PluginRegistry.getInstance();
        registry.registerConfig(definition("{type:'app.core.SelectionInput', kind:'CLASS', name:'input'}"));
        // A CLASS entry is registered under its class name, and getFirst returns the Class object
        // instead of an instance.
        assertSame(SelectionInput.class, registry.getFirst(SelectionInput.class.getName()));

        registry.registerConfig(definition("{type:'app.core.LifecycleLogger', kind:'FACTORY', name:'each',"
                + " configuration:{sink:'audit', enabled:true}}"));
        LifecycleLogger made = registry.getNamedInstance(LifecycleLogger.class, "each");
        assertEquals("audit", made.getSink());
        // A FACTORY entry gives a new instance per lookup, each configured from the definition's
        // configuration block.
        assertNotSame(made, registry.getNamedInstance(LifecycleLogger.class, "each"));

        registry.registerConfig(definition("{type:'app.core.NoSuchPlugin', keys:['missing']}"));
        try {
            // Registering the unknown type did not throw. The failure comes only when the entry is
            // looked up under its key.
            registry.getFirst("missing");
            fail();
        } catch (PluginException e) {
            assertEquals("cpf.plugin.0004", e.getId());
            assertEquals("A part of the app could not be found.", e.getMessage());
        }
        try {
            registry.loadLibrary("none");
            fail();
        } catch (PluginException e) {
            assertEquals(1, e.getCode());
            assertEquals("The app's settings could not be read.", e.getMessage());
        }
    }
}

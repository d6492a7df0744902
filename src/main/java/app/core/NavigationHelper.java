/*
 * A static-only utility with a private constructor. It returns every landing the plugin registry
 * holds, in registry order.
 */
package app.core;

import java.util.List;

/** The app's navigation landings, as plugins.json registers them. */
public final class NavigationHelper {
    private NavigationHelper() {
    }

    public static List<MBankNavLanding> getLandings() {
        return PluginRegistry.getInstance().getAll(MBankNavLanding.class);
    }
}

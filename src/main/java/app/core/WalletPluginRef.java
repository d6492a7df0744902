/*
 * Read-only pair of a plugin name and an active flag, with getters but no setters or constructor
 * arguments.
 */
package app.core;

/** Names a registered WalletPlugin and says whether it is active. */
public class WalletPluginRef {
    private String pluginName;
    private boolean active;

    public String getPluginName() {
        return pluginName;
    }

    public boolean isActive() {
        return active;
    }
}

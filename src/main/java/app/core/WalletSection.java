/*
 * Read-only pair of a section title and its list of plugin references, as held by WalletToc.
 */
package app.core;

import java.util.List;

/** A titled group of wallet plugin references. */
public class WalletSection {
    private String title;
    private List<WalletPluginRef> pluginRefs;

    public String getTitle() {
        return title;
    }

    public List<WalletPluginRef> getPluginRefs() {
        return pluginRefs;
    }
}

/*
 * The item list is fixed at construction while the selection can change, so a list screen can
 * record the tapped item in place. The selection may start as null.
 */
package app.core;

import java.util.List;

/** What a plugin list offers and, after a tap, the choice made. */
public class SelectionInput {

    private final List<PluginItem> items;
    private PluginItem selected;

    public SelectionInput(List<PluginItem> items, PluginItem selected) {
        this.items = items;
        this.selected = selected;
    }

    public List<PluginItem> getItems() {
        return items;
    }

    public PluginItem getSelected() {
        return selected;
    }

    public void setSelected(PluginItem selected) {
        this.selected = selected;
    }
}

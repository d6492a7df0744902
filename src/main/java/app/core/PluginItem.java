/*
 * An immutable label-value pair for PluginAdapter.
 */
package app.core;

/** One choice of a plugin list: the text shown and the value stored. */
public class PluginItem {

    private final String label;
    private final String value;

    public PluginItem(String label, String value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        // ArrayAdapter shows toString, so the row displays the label.
        return label;
    }
}

/*
 * A read-only menu entry: a key, a label resolved through LocalizedStrings with the key itself as
 * fallback, and enabled and visible flags that stay true unless filled otherwise.
 */
package app.core;

/** An entry of the navigation menu, registered in plugins.json: the key it navigates to. */
public class NavigationStack {

    private String key;
    private String label;
    private boolean enabled = true;
    private boolean visible = true;

    public String getKey() {
        return key;
    }

    /** The label as given, or the text that a "lang." key names. */
    public String getLabel() {
        return LocalizedStrings.text(label, key);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isVisible() {
        return visible;
    }
}

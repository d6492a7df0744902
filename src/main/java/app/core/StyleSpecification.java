/*
 * Holds a style as three maps keyed by name, and nested specifications form a tree. The getters
 * return the live maps, so callers fill and change them in place.
 */
package app.core;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** One styled element: its properties, its lists and its child specifications, each by name. */
public class StyleSpecification {

    private final Map<String, String> properties = new HashMap<>();
    private final Map<String, List<String>> lists = new HashMap<>();
    /**
     * Child specifications make the style a tree of named nodes.
     */
    private final Map<String, StyleSpecification> children = new HashMap<>();

    public Map<String, String> getProperties() {
        return properties;
    }

    public Map<String, List<String>> getLists() {
        return lists;
    }

    public Map<String, StyleSpecification> getChildren() {
        return children;
    }
}

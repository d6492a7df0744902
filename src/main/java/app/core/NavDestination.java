/*
 * An immutable holder of one destination key, set once in the constructor.
 */
package app.core;

/** A place the app's navigation can lead to, known by its key. */
public class NavDestination {

    private final String key;

    public NavDestination(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}

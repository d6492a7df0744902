/*
 * Keeps one DevProperty per key in a process-wide instance, so the panel's rows share their fixed
 * type; remove lets a key be rebuilt against the config store.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

/** The properties shown in the developer config panel, one per key, made on first use. */
public class DevPropertyStore {

    private static DevPropertyStore instance;

    private final Map<String, DevProperty> properties = new HashMap<>();

    public static synchronized DevPropertyStore getInstance() {
        if (instance == null) {
            instance = new DevPropertyStore();
        }
        return instance;
    }

    public DevProperty getProperty(String key, boolean bootstrap) {
        DevProperty property = properties.get(key);
        // A cached property keeps the bootstrap flag and type of its first call; later flags for
        // the same key are ignored.
        if (property == null) {
            property = new DevProperty(key, bootstrap, DevPropertyStores.getConfigStore());
            properties.put(key, property);
        }
        return property;
    }

    /** Forgets the property; the next getProperty makes it anew from the current value. */
    public void remove(String key) {
        properties.remove(key);
    }
}

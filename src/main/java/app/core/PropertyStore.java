/*
 * Named text properties with read, write and remove.
 */
package app.core;

/** Named text properties that can be read, set and dropped; ConfigManager is one. */
public interface PropertyStore {
    String getString(String key, String defaultValue);

    void put(String key, Object value);

    void remove(String key);
}

/*
 * Wraps one key of the config store: every read and write goes straight to the store, while the
 * boolean-or-string type is fixed once, from the value present when the object is made.
 */
package app.core;

/**
 * One configuration property as the developer config panel shows it. Its value lives in the
 * config store; a value of "true" or "false" when first read makes it a boolean property.
 */
public class DevProperty {

    private final String name;
    private final boolean bootstrap;
    private final PropertyStore store;
    private final ConfigProperty.ValueType type;

    public DevProperty(String name, boolean bootstrap, PropertyStore store) {
        this.name = name;
        this.bootstrap = bootstrap;
        this.store = store;
        String value = store.getString(name, "");
        // Case-insensitive: "TRUE" or "False" make it BOOLEAN; a missing key reads as the empty
        // string and makes it STRING.
        type = "true".equalsIgnoreCase(value) || "false".equalsIgnoreCase(value)
                ? ConfigProperty.ValueType.BOOLEAN : ConfigProperty.ValueType.STRING;
    }

    public String getName() {
        return name;
    }

    public boolean isBootstrap() {
        return bootstrap;
    }

    public ConfigProperty.ValueType getType() {
        return type;
    }

    /** A Boolean for a boolean property, else the text. */
    public Object getValue() {
        String value = store.getString(name, "");
        // Boolean.valueOf is true only for "true" in any case, so a boolean property later stored
        // as "yes" reads as false.
        return type == ConfigProperty.ValueType.BOOLEAN ? (Object) Boolean.valueOf(value) : value;
    }

    public void setValue(Object value) {
        store.put(name, value);
    }

    /** Drops the override, so the shipped value shows again. */
    public void reset() {
        store.remove(name);
    }
}

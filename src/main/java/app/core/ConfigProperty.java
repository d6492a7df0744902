/*
 * Lists the types a configuration value can take, as one nested enum.
 */
package app.core;

/** Kinds of configuration values. */
public class ConfigProperty {

    public enum ValueType {
        BOOLEAN, INT, DOUBLE, FLOAT, LONG, STRING
    }
}

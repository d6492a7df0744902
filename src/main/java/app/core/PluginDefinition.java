/*
 * Filled from plugins.json or built from a class, then normalize fills the defaults. getId names
 * the definition, and getType resolves the class lazily and caches it. Kind says whether lookups
 * share one instance, get the class, or get a new instance each time. equals and hashCode cover
 * kind, type, name and configuration, but not keys.
 */
package app.core;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

/**
 * One entry of a plugins.json file: the class to use (type), how it is handed out (kind), an
 * optional name, the keys it is looked up under, and its configuration.
 */
public class PluginDefinition {

    public enum Kind {
        /** One instance, made on first use and kept. */
        SINGLETON,
        /** The class itself. */
        CLASS,
        /** A new instance on every lookup. */
        FACTORY;

        /** The kind by name, in any case; null or an unknown name gives SINGLETON. */
        public static Kind fromName(String name) {
            if (name != null) {
                for (Kind kind : values()) {
                    // The name is trimmed and upper-cased with Locale.US, so " factory " gives
                    // FACTORY. A name such as "bean" matches nothing and falls to SINGLETON.
                    if (kind.name().equals(name.trim().toUpperCase(Locale.US))) {
                        return kind;
                    }
                }
            }
            return SINGLETON;
        }
    }

    private String name;
    private String type;
    private Kind kind;
    private String[] keys;
    private HashMap<String, Object> configuration;
    /**
     * transient, so it is left out of serialization and filled again by getType.
     */
    private transient Class<?> resolvedType;

    public PluginDefinition() {
    }

    /**
     * Built from code, with no name, keys or configuration. The class is known, so getType needs
     * no lookup.
     */
    public PluginDefinition(Kind kind, Class<?> type) {
        this.kind = kind;
        this.type = type.getName();
        this.resolvedType = type;
    }

    /** Fills the defaults: SINGLETON kind, no blank keys. Running it again changes nothing. */
    public void normalize() {
        if (kind == null) {
            kind = Kind.SINGLETON;
        }
        if (keys != null) {
            // Blank and null keys are dropped and the rest trimmed, so [" a ", "", null, "b"]
            // becomes ["a", "b"]. Null keys stay null.
            keys = Arrays.stream(keys).filter(k -> k != null && !k.trim().isEmpty()).map(String::trim).toArray(String[]::new);
        }
    }

    /** The name when there is one, else the type name. */
    public String getId() {
        // For example, a definition with no name and type "app.core.Foo" has id "app.core.Foo".
        return name != null ? name : type;
    }

    public String getName() {
        return name;
    }

    public Kind getKind() {
        return kind;
    }

    public String[] getKeys() {
        return keys;
    }

    /** The class named by type, or null when it can't be loaded. */
    public Class<?> getType() {
        if (resolvedType == null && type != null) {
            try {
                // Loads and initializes the class. A failed lookup is not cached, so it is tried
                // again on every call.
                resolvedType = Class.forName(type);
            } catch (ClassNotFoundException e) {
                return null;
            }
        }
        return resolvedType;
    }

    public HashMap<String, Object> getConfiguration() {
        return configuration;
    }

    public void setConfiguration(HashMap<String, Object> configuration) {
        this.configuration = configuration;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof PluginDefinition)) {
            return false;
        }
        PluginDefinition that = (PluginDefinition) other;
        // keys and resolvedType are left out, so two definitions that differ only in keys are
        // equal and hash alike.
        return kind == that.kind && Objects.equals(type, that.type) && Objects.equals(name, that.name)
                && Objects.equals(configuration, that.configuration);
    }

    @Override
    public int hashCode() {
        return Objects.hash(kind, type, name, configuration);
    }

    @Override
    public String toString() {
        // For example, "FACTORY app.core.Foo #main", or without " #main" when there is no name.
        return kind + " " + type + (name == null ? "" : " #" + name);
    }
}

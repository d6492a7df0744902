/*
 * Fills a plugin object's properties from a configuration map by reflection. For each key,
 * applyConfiguration tries a matching public setter first and then a declared field up the class
 * chain. Both paths use accepts to check that the value fits the target type and convert to narrow
 * JSON numbers. invokeCharMethod only forwards to ClassResolver.
 */
package app.core;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Reflection helpers for plugin configuration. */
public final class ReflectionUtil {

    private static final Logger logger = LoggerFactory.getLogger(ReflectionUtil.class);

    private ReflectionUtil() {
    }

    /**
     * Copies each entry into the instance: through a one-argument public setter named after the
     * key (setFoo for "foo") when there is one, else into a field of that name on the class or a
     * superclass. Entries that fit neither are logged and skipped.
     */
    public static void applyConfiguration(Object instance, Map<String, Object> configuration) {
        for (Map.Entry<String, Object> entry : configuration.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            // The setter wins when both exist; applyField runs only when no setter took the value.
            // A key that neither takes is logged at debug level only, so a misspelt key passes
            // without error.
            if (!applySetter(instance, key, value) && !applyField(instance, key, value)) {
                logger.debug("No property {} on {}", key, instance.getClass().getName());
            }
        }
    }

    private static boolean applySetter(Object instance, String key, Object value) {
        // Only the first character is upper-cased, e.g. "visible" gives setVisible. An empty key
        // makes charAt(0) throw StringIndexOutOfBoundsException.
        String name = "set" + Character.toUpperCase(key.charAt(0)) + key.substring(1);
        // getMethods lists public methods, inherited ones included. Overloads are tried in the
        // order returned, and the first whose single parameter accepts the value is used.
        for (Method method : instance.getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterTypes().length == 1
                    && accepts(method.getParameterTypes()[0], value)) {
                try {
                    method.invoke(instance, convert(method.getParameterTypes()[0], value));
                    return true;
                } catch (ReflectiveOperationException e) {
                    // After a failed invoke the loop goes on, so another overload of the same name
                    // may still take the value.
                    logger.warn("Unable to set {}: {}", key, e.toString());
                }
            }
        }
        return false;
    }

    private static boolean applyField(Object instance, String key, Object value) {
        // Walks from the runtime class up to Object, so a private field declared on a superclass
        // is found. The first class declaring the name decides.
        for (Class<?> c = instance.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(key);
                if (!accepts(field.getType(), value)) {
                    // A type mismatch ends the search here instead of trying a same-named field
                    // higher up the chain.
                    return false;
                }
                // Needed because the fields written here are typically private, as in RecentItem.
                field.setAccessible(true);
                field.set(instance, convert(field.getType(), value));
                return true;
            } catch (NoSuchFieldException e) {
                // try the superclass
            } catch (IllegalAccessException e) {
                return false;
            }
        }
        return false;
    }

    private static boolean accepts(Class<?> type, Object value) {
        if (value == null) {
            // null fits any reference type but no primitive, since a primitive field cannot hold
            // null.
            return !type.isPrimitive();
        }
        if (value instanceof Number) {
            // Any number fits any numeric primitive or any Number type, e.g. a Double 2.0 fits int
            // and Integer; it never fits boolean or char.
            return type.isInstance(value) || (type.isPrimitive() && type != boolean.class && type != char.class)
                    || Number.class.isAssignableFrom(type);
        }
        // For non-numbers the value must be an instance of the type. The boolean.class case is
        // needed because a boxed Boolean is not an instance of the primitive class.
        return type.isInstance(value) || (type == boolean.class && value instanceof Boolean);
    }

    /** JSON numbers arrive as Double: they are narrowed to the declared number type. */
    private static Object convert(Class<?> type, Object value) {
        // Non-numbers and numbers already of the target type pass through. For example, Double 2.7
        // for an int target becomes 2, because intValue truncates.
        if (!(value instanceof Number) || type.isInstance(value)) {
            return value;
        }
        Number number = (Number) value;
        if (type == int.class || type == Integer.class) return number.intValue();
        if (type == long.class || type == Long.class) return number.longValue();
        if (type == float.class || type == Float.class) return number.floatValue();
        if (type == short.class || type == Short.class) return number.shortValue();
        if (type == byte.class || type == Byte.class) return number.byteValue();
        // double and Double targets end here, e.g. an Integer 3 becomes 3.0.
        return number.doubleValue();
    }

    /** Looks up a class whose name is kept encoded; like ClassResolver, nothing is decoded. */
    public static Object invokeCharMethod(char key, int offset, int length) throws ClassNotFoundException {
        // Returns whatever ClassResolver.resolve gives for the three arguments, passing on its
        // ClassNotFoundException.
        return ClassResolver.resolve(key, offset, length);
    }
}

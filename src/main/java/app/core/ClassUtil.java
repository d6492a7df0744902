/*
 * Collects a class's interfaces for the plugin registry by walking the superclass chain. For each
 * class it adds each direct interface and then recurses into that interface's superinterfaces.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

/** Class helpers for the plugin registry. */
public final class ClassUtil {

    private ClassUtil() {
    }

    /**
     * All interfaces of the class: those of the class and its superclasses, nearest first, each
     * followed by the interfaces it extends, without repeats. The list may be changed by the caller.
     */
    public static List<Class<?>> getInterfaces(Class<?> clazz) {
        List<Class<?>> result = new ArrayList<>();
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            addInterfaces(c, result);
        }
        return result;
    }

    private static void addInterfaces(Class<?> clazz, List<Class<?>> result) {
        for (Class<?> i : clazz.getInterfaces()) {
            // The contains check drops repeats and stops a shared superinterface from being walked
            // again; it is a linear scan of the list.
            if (!result.contains(i)) {
                result.add(i);
                addInterfaces(i, result);
            }
        }
    }
}

/*
 * Both find and lookup pass their arguments unchanged to the key-first overload of
 * ClassResolver.resolve. They therefore behave identically and always throw what it throws.
 */
package app.core;

/**
 * Stands where the app looks up classes whose names it keeps encoded. No decoder is part of this
 * build, so every lookup fails with ClassNotFoundException and callers take their error paths.
 */
public final class ClassLookup {

    private ClassLookup() {
    }

    public static Object find(char key, int offset, int length) throws ClassNotFoundException {
        return ClassResolver.resolve(key, offset, length);
    }

    public static Object lookup(char key, int offset, int length) throws ClassNotFoundException {
        return ClassResolver.resolve(key, offset, length);
    }
}

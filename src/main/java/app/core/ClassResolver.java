/*
 * Both resolve overloads ignore their arguments and always throw ClassNotFoundException. They
 * differ only in parameter order, so Java picks one at each call by the argument types.
 */
package app.core;

/**
 * Stands where the app looks up classes whose names it keeps encoded. No decoder is part of this
 * build, so every lookup fails with ClassNotFoundException and callers take their error paths.
 */
public final class ClassResolver {

    private ClassResolver() {
    }

    public static Object resolve(char key, int offset, int length) throws ClassNotFoundException {
        throw new ClassNotFoundException("encoded class name");
    }

    public static Object resolve(int length, char key, int offset) throws ClassNotFoundException {
        throw new ClassNotFoundException("encoded class name");
    }
}

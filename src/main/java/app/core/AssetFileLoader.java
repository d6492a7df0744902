/*
 * Supplies AssetManager-backed input streams to the storage base class. resolvePath strips one
 * leading slash or backslash from a path and prefixes the normalized base path. openStream passes
 * the manager and a path to a static method located at runtime and returns that method's stream,
 * rethrowing any failure unchecked.
 */
package app.core;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public class AssetFileLoader extends BaseStorage {

    private static int counterIn;

    private static int counterOut = 1;

    private AssetManager assetManager;

    private String basePath = "";

    public AssetFileLoader(AssetManager assetManager) {
        this.assetManager = assetManager;
    }

    public AssetFileLoader(AssetManager assetManager, String basePath) {
        this(assetManager);
        setBasePath(basePath);
    }

    public String getBasePath() {
        return basePath;
    }

    public void setBasePath(String basePath) {
        // Stored through the base class's normalizePath, so getBasePath returns the normalized
        // form rather than the raw argument.
        this.basePath = normalizePath(basePath, "");
    }

    @Override
    protected InputStream openStream(String path) throws IOException {
        try {
            int next = counterIn + 39;
            counterOut = next % 128;
            int parity = next % 2;
            AssetManager manager = assetManager;
            InputStream stream;
            try {
                Object[] args = new Object[2];
                args[1] = path;
                args[0] = manager;
                // Reflective call to a static method taking the asset manager and the path
                stream = (InputStream) ((Class) ClassResolver.resolve(4, '\u9b0b', 0))
                        .getMethod("\u02ca", AssetManager.class, String.class).invoke(null, args);
            } catch (Throwable e) {
                // Reflection wraps anything the target throws in an InvocationTargetException, so
                // its cause is thrown to surface the original IOException or error; a failure with
                // no cause, such as a lookup error, is thrown as is.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int after = counterOut + 65;
            counterIn = after % 128;
            int afterParity = after % 2;
            return stream;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    protected String resolvePath(String path) {
        // Only one leading separator is removed: with a base path of "img/", "/a.png" becomes
        // "img/a.png", while "//a.png" becomes "img//a.png".
        if (path.startsWith("/") || path.startsWith("\\")) {
            path = path.substring(1);
        }
        return getBasePath() + path;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable leaves unchanged and needs no throws clause;
        // the declared RuntimeException return value is never produced.
        throw (T) thrown;
    }
}

/*
 * Turns each storage call given as a path plus a name into its one-argument form by joining the
 * two with resolvePath. Writer and output requests all end in openOutputStream, the one abstract
 * method that subclasses supply. Existence checks, deletes and path resolution by a single
 * argument are left to the superclass or to subclasses.
 */
package app.core;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

public abstract class AbstractStorage extends BaseStorage implements Storage {

    @Override
    public boolean exists(String path, String name) {
        return exists(resolvePath(path, name));
    }

    @Override
    public Writer newWriter(String path, String name) throws IOException {
        return newWriter(resolvePath(path, name));
    }

    @Override
    public Writer newWriter(String path) throws IOException {
        // No charset is passed to OutputStreamWriter, so text is encoded with the platform default
        // charset.
        return new OutputStreamWriter(openOutput(path));
    }

    @Override
    public OutputStream openOutput(String path, String name) throws IOException {
        return openOutput(resolvePath(path, name));
    }

    @Override
    public OutputStream openOutput(String path) throws IOException {
        // The path is resolved here, before openOutputStream, so implementations of
        // openOutputStream receive a ready path and use it as given.
        return openOutputStream(resolvePath(path));
    }

    @Override
    public boolean delete(String path, String name) throws IOException {
        return delete(resolvePath(path, name));
    }

    protected abstract OutputStream openOutputStream(String path) throws IOException;

    @Override
    public String getBasePath() {
        // The default base is empty; FileStorage overrides this to return its configured base
        // path.
        return "";
    }
}

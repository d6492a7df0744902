/*
 * Reads text files by path for subclasses that only need to open streams. read and exists prepend
 * the base path and then open the file through openStream, which by default calls openInputStream.
 * If a subclass does not override it, openInputStream throws FileNotFoundException, so read fails
 * and exists answers false.
 */
package app.core;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reading side of a storage: paths are joined with '/' and resolved against the base path,
 * then opened by the subclass.
 */
public abstract class BaseStorage {

    public abstract String getBasePath();

    /** Reads the whole file at the path as UTF-8 text. */
    public String read(String path) throws IOException {
        try (InputStream in = openStream(resolvePath(path))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies 8 KB at a time until the stream reports its end.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /** Opens an already resolved path. */
    protected InputStream openStream(String path) throws IOException {
        return openInputStream(path);
    }

    protected InputStream openInputStream(String path) throws IOException {
        throw new FileNotFoundException(path);
    }

    public boolean exists(String path) {
        // Answers whether the file can be opened; any IOException, including one thrown while
        // closing, counts as missing.
        try (InputStream in = openStream(resolvePath(path))) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public boolean delete(String path) throws IOException {
        return false;
    }

    protected String resolvePath(String path) {
        // Plain concatenation with no separator added: base "files/" with "a.txt" gives
        // "files/a.txt", while base "files" gives "filesa.txt".
        return getBasePath() + path;
    }

    protected String resolvePath(String path, String name) {
        return normalizePath(path, name);
    }

    /** Joins a folder and a name with one '/': ("a", "b") and ("a/", "b") give "a/b"; ("", "b") gives "b". */
    protected String normalizePath(String path, String name) {
        if (path == null || path.isEmpty()) {
            return name == null ? "" : name;
        }
        // Backslashes become slashes first, so a\b with c gives "a/b/c".
        String folder = path.replace('\\', '/');
        return (folder.endsWith("/") ? folder : folder + "/") + (name == null ? "" : name);
    }
}

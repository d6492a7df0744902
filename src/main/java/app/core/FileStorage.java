/*
 * Stores data as files on the local file system, under a base path that is put in front of every
 * resolved path. Writes first create any missing parent directories. Existence checks, reads and
 * deletes go straight to java.io.File.
 */
package app.core;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileStorage extends AbstractStorage {

    protected String basePath = "";

    public FileStorage() {
        super();
    }

    public FileStorage(String basePath) {
        this();
        setBasePath(basePath);
    }


    @Override
    public String getBasePath() {
        return basePath;
    }

    public void setBasePath(String basePath) {
        // Normalizes the base through the two-argument resolvePath with no name, then stores the
        // result as the prefix that resolvePath(path) prepends.
        this.basePath = resolvePath(basePath, "");
    }

    @Override
    public boolean exists(String path) {
        return toFile(resolvePath(path)).exists();
    }

    @Override
    protected InputStream openInputStream(String path) throws IOException {
        return new FileInputStream(toFile(path));
    }

    @Override
    protected OutputStream openOutputStream(String path) throws IOException {
        // ensure path directory exists
        File file = toFile(path);
        File dir = file.getParentFile();
        // The result of mkdirs is ignored; if the directories cannot be created, the
        // FileOutputStream constructor below fails with an IOException instead.
        if (dir != null)
            dir.mkdirs();

        return new FileOutputStream(file);
    }

    @Override
    public boolean delete(String path) throws IOException {
        // Returns false, rather than throwing, when the file is missing or cannot be removed.
        return toFile(resolvePath(path)).delete();
    }

    @Override
    protected String resolvePath(String path) {
        // This is plain concatenation with no separator inserted: a base of "data/" and a path of
        // "a.txt" give "data/a.txt".
        return getBasePath() + path;
    }

    protected File toFile(String path) {
        return new File(path);
    }
}

/*
 * Declares file access relative to a base path. A file can be read whole as a string, a named file
 * can be tested and deleted, and a writer or output stream can be opened by path alone or by path
 * and name.
 */
package app.core;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;

/**
 * Reads and writes named files under a base path.
 */
public interface Storage {
    String read(String path) throws IOException;
    boolean exists(String path, String name);
    Writer newWriter(String path, String name) throws IOException;
    Writer newWriter(String path) throws IOException;
    OutputStream openOutput(String path, String name) throws IOException;
    OutputStream openOutput(String path) throws IOException;
    boolean delete(String path, String name) throws IOException;
    String getBasePath();
}

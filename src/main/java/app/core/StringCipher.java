/*
 * Every call throws IllegalStateException naming the key, whatever the key is, so no caller ever
 * gets a string back.
 */
package app.core;

/**
 * Stands where the app reads strings it keeps encoded (such as the paths RootChecker probes). No
 * decoder is part of this build, so every lookup fails and callers take their error paths.
 */
public final class StringCipher {

    public static String get(String key) {
        throw new IllegalStateException("No decoder for " + key);
    }
}

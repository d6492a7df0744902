/*
 * Contract for reading, writing and removing string values under string keys.
 */
package com.priverio.encryptor;

/** A store of strings by key. */
public interface StringStore {
    String get(String key);

    void set(String key, String value);

    void remove(String key);
}

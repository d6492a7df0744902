/*
 * StringStore over SharedPreferences that seals each value with the Encryptor before writing and
 * opens it on reading; the keys themselves are stored in plain form.
 */
package com.priverio.encryptor.android;

import android.content.SharedPreferences;

import com.priverio.encryptor.Encryptor;
import com.priverio.encryptor.StringStore;

/** Strings kept in shared preferences, encrypted. */
public class SharedPreferencesStore implements StringStore {
    private final SharedPreferences preferences;
    private final Encryptor encryptor;

    public SharedPreferencesStore(SharedPreferences preferences, Encryptor encryptor) {
        this.preferences = preferences;
        this.encryptor = encryptor;
    }

    @Override
    public String get(String key) {
        String sealed = preferences.getString(key, null);
        // A missing key gives null, and so does a stored value that no longer opens under the
        // current key.
        return sealed == null ? null : encryptor.decrypt(sealed);
    }

    @Override
    public void set(String key, String value) {
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        preferences.edit().putString(key, encryptor.encrypt(value)).apply();
    }

    @Override
    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}

/*
 * Loads a base64 data key that a SimpleEncryptor seals into a file under the given directory,
 * first creating and sealing a new 256-bit AES key when that file is absent. If the file does not
 * open under the encryptor's key, it is left in place and the key stays null, which verify
 * reports.
 */
package com.priverio.encryptor.android;

import android.util.Base64;

import com.priverio.encryptor.SymmetricKey;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.NoSuchAlgorithmException;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/** The data key, kept in the files dir sealed with the device key; made on first use. */
public class LegacySymmetricKey implements SymmetricKey {
    private static final String KEY_FILE = "sb_data.key";
    private SecretKey key;

    public LegacySymmetricKey(SimpleEncryptor encryptor, File filesDir) {
        File file = new File(filesDir, KEY_FILE);
        try {
            if (!file.exists()) {
                String plain = Base64.encodeToString(DefaultSimpleEncryptor.newKey().getEncoded(), Base64.NO_WRAP);
                // The sealed text is stored as UTF-8 bytes and is read back the same way.
                Files.write(file.toPath(), encryptor.encrypt(plain).getBytes(StandardCharsets.UTF_8));
            }
            String plain = encryptor.decrypt(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            if (plain != null) key = new SecretKeySpec(Base64.decode(plain, Base64.NO_WRAP), "AES");
        } catch (IOException | NoSuchAlgorithmException e) {
            // An I/O or key-generation failure also leaves the key null instead of throwing.
            key = null;
        }
    }

    @Override
    public SecretKey getKey() {
        return key;
    }

    /** True when the stored key opened with the device key. */
    public boolean verify() {
        return key != null;
    }
}

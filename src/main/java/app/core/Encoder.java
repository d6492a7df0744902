/*
 * Hashes text to a fixed 44-character string: SHA-256 gives 32 bytes, and Base64 turns them into
 * 44 characters ending in one "=".
 */
package app.core;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** One-way encoding of key material: SHA-256, Base64 without line breaks. */
public final class Encoder {
    private Encoder() {
    }

    public static String encode(String value) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(value.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(digest, Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            // SHA-256 is required on every Java platform, so the checked exception is only
            // rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}

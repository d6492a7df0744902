/*
 * Seals and opens strings with AES-GCM, reading the key from the SymmetricKey on every call. The
 * output is base64 without line breaks of a 12-byte IV followed by the cipher text and its 128-bit
 * tag, and decrypt splits that same layout apart.
 */
package com.priverio.encryptor;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;

/** Encrypts strings with AES-GCM under a symmetric key; the output is base64 of IV + cipher text. */
public class Encryptor {
    private static final int IV_LENGTH = 12;
    private final SymmetricKey key;

    private Encryptor(SymmetricKey key) {
        this.key = key;
    }

    public static Encryptor makeEncryptor(SymmetricKey key) {
        return new Encryptor(key);
    }

    public String encrypt(String plain) {
        try {
            byte[] iv = new byte[IV_LENGTH];
            // A fresh random IV on each call makes two seals of the same text differ, and GCM
            // needs an IV that is never reused under one key.
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key.getKey(), new GCMParameterSpec(128, iv));
            byte[] sealed = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[IV_LENGTH + sealed.length];
            System.arraycopy(iv, 0, out, 0, IV_LENGTH);
            System.arraycopy(sealed, 0, out, IV_LENGTH, sealed.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // Any crypto failure while sealing surfaces as an unchecked exception, never as null.
            throw new IllegalStateException(e);
        }
    }

    /** The plain text, or null when the value was not sealed under this key. */
    public String decrypt(String sealed) {
        try {
            byte[] in = Base64.decode(sealed, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // The first 12 bytes become the IV; everything after them is opened in one doFinal,
            // which also checks the tag.
            cipher.init(Cipher.DECRYPT_MODE, key.getKey(), new GCMParameterSpec(128, in, 0, IV_LENGTH));
            return new String(cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            // Bad base64, input too short to hold the IV, a different key or altered bytes (the
            // tag check fails) all come back as null.
            return null;
        }
    }
}

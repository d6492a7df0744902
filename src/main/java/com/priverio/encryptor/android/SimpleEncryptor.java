/*
 * SymmetricKey that holds a fixed device key, with shortcuts that seal and open strings through a
 * new Encryptor over itself on each call.
 */
package com.priverio.encryptor.android;

import com.priverio.encryptor.Encryptor;
import com.priverio.encryptor.SymmetricKey;

import javax.crypto.SecretKey;

/** Encrypts the app's data key with the device key. */
public class SimpleEncryptor implements SymmetricKey {
    private final SecretKey deviceKey;

    public SimpleEncryptor(SecretKey deviceKey) {
        this.deviceKey = deviceKey;
    }

    @Override
    public SecretKey getKey() {
        return deviceKey;
    }

    public String encrypt(String plain) {
        return Encryptor.makeEncryptor(this).encrypt(plain);
    }

    public String decrypt(String sealed) {
        return Encryptor.makeEncryptor(this).decrypt(sealed);
    }

    /** True when a value sealed with the device key opens again. */
    public boolean verify() {
        // A round trip: false when decrypt yields null or different text, while a failing encrypt
        // throws IllegalStateException instead.
        return "verify".equals(decrypt(encrypt("verify")));
    }
}

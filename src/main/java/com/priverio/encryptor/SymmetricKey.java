/*
 * Contract for anything that hands out a SecretKey, such as the key Encryptor seals with.
 */
package com.priverio.encryptor;

import javax.crypto.SecretKey;

/** The AES key that stored values are encrypted with. */
public interface SymmetricKey {
    SecretKey getKey();
}

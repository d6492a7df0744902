/*
 * Declares reading and replacing a stored key, and reporting its cipher type.
 */
package app.core;

/** Where an encryption key and its algorithm are kept. */
public interface CryptoStorage {
    String getKey();

    void setKey(String key);

    CryptoUtil.CipherType getCurrentEncryptionAlgorithm();
}

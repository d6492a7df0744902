/*
 * Round-trips strings through CryptoUtil for every cipher type and through MBankEncryptionHelper,
 * whose key and algorithm choice live in ConfigManager. CryptoUtil keeps its IV in that shared
 * configuration. The helper tests first remove the stored key so that a new one is made and saved.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CryptoHelpersTest {

    @Test
    public void cryptoUtilRoundTripsWithEachCipherAndKeepsTheIv() throws Exception {
        CryptoUtil util = CryptoUtil.getInstance();
        for (CryptoUtil.CipherType type : CryptoUtil.CipherType.values()) {
            // Encrypting once with AES and no key makes the util hold a generated key, which
            // getCryptKey then returns for the non-DES types.
            util.encrypt("seed", null, CryptoUtil.CipherType.AES);
            // DES gets its own 8-byte key, Base64-encoded without line breaks, instead of the
            // generated key.
            String key = type == CryptoUtil.CipherType.DES
                    ? Base64.encodeToString("8bytekey".getBytes(), Base64.NO_WRAP) : util.getCryptKey();
            String secret = util.encrypt("1234-5678", key, type);
            assertNotEquals("1234-5678", secret);
            assertEquals("1234-5678", util.decrypt(secret, key, type));
        }
        assertNotNull(ConfigManager.getInstance().getString("cryptIV"));
    }

    @Test
    public void cryptoUtilDecryptsWithoutAKeyWhatItEncryptedWithoutOne() throws Exception {
        CryptoUtil util = CryptoUtil.getInstance();
        // Encrypting and decrypting without a key must both use the same stored key.
        assertEquals("1234-5678", util.decrypt(util.encrypt("1234-5678")));
    }

    @Test
    public void encryptionHelperKeepsItsKeyAndFindsTheAlgorithmForAKey() {
        ConfigManager.getInstance().remove(MBankConfigurationCryptoStorage.KEY);
        String secret = MBankEncryptionHelper.encrypt("account 42");
        String key = ConfigManager.getInstance().getString("cryptKey");
        assertNotNull(key);
        assertEquals("account 42", MBankEncryptionHelper.decrypt(secret));
        // An empty string is expected to come back unchanged rather than be encrypted.
        assertEquals("", MBankEncryptionHelper.encrypt(""));

        String desKey = Base64.encodeToString(new byte[8], Base64.NO_WRAP);
        // The algorithm is expected to be recognised from the key: an 8-byte key as DES and the
        // generated key as AES, while a null key gives null.
        assertEquals(CryptoUtil.CipherType.DES, MBankEncryptionHelper.getEncryptionAlgorithmForKey(desKey));
        assertEquals(CryptoUtil.CipherType.AES, MBankEncryptionHelper.getEncryptionAlgorithmForKey(key));
        assertNull(MBankEncryptionHelper.getEncryptionAlgorithmForKey(null));
        assertNotNull(MBankEncryptionHelper.generateNewKey(CryptoUtil.CipherType.AES));
    }

    @Test
    public void encryptionHelperDecryptsWithTheConfiguredAlgorithm() {
        ConfigManager.getInstance().remove(MBankConfigurationCryptoStorage.KEY);
        ConfigManager.getInstance().put(MBankConfigurationCryptoStorage.ALGORITHM, "AES");
        try {
            assertEquals("account 42", MBankEncryptionHelper.decrypt(MBankEncryptionHelper.encrypt("account 42")));
        } finally {
            // The algorithm override is removed in finally, so a failed assertion does not leave
            // it set for later tests that share the singleton.
            ConfigManager.getInstance().remove(MBankConfigurationCryptoStorage.ALGORITHM);
        }
    }
}

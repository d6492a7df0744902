/*
 * Singleton CryptoStorage that reads and writes the key and the cipher choice directly in
 * ConfigManager, so the key is stored with the rest of the configuration.
 */
package app.core;

/**
 * The app's encryption key kept in the configuration as "cryptKey", for the algorithm named by
 * "mbank.encryption.algorithm" (AESCBC unless set).
 */
public final class MBankConfigurationCryptoStorage implements CryptoStorage {

    public static final String KEY = "cryptKey";
    public static final String ALGORITHM = "mbank.encryption.algorithm";

    private static final MBankConfigurationCryptoStorage INSTANCE = new MBankConfigurationCryptoStorage();

    public static MBankConfigurationCryptoStorage getInstance() {
        return INSTANCE;
    }

    @Override
    public String getKey() {
        return ConfigManager.getInstance().getString(KEY, null);
    }

    @Override
    public void setKey(String key) {
        ConfigManager.getInstance().put(KEY, key);
    }

    @Override
    public CryptoUtil.CipherType getCurrentEncryptionAlgorithm() {
        // The configured text must match a CipherType constant name exactly; any other text makes
        // valueOf throw IllegalArgumentException.
        return CryptoUtil.CipherType.valueOf(ConfigManager.getInstance().getString(ALGORITHM, CryptoUtil.CipherType.AESCBC.name()));
    }
}

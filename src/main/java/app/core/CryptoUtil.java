/*
 * Encrypts and decrypts strings with AES (ECB or CBC) or DES through javax.crypto, producing and
 * accepting Base64 text without line wraps. Keys are passed as Base64 strings. When encrypt gets
 * no key, it generates one as the SHA-256 digest of 128 random bytes and stores it in the static
 * cryptKey, which decrypt then uses when it also gets no key. For CBC the IV is kept
 * Base64-encoded in ConfigManager under cryptIV: it is created on the first encryption and read
 * back by every later call. Callers obtain the single instance through getInstance.
 */
package app.core;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.Security;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import lombok.Getter;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class CryptoUtil {

    private static final String TAG = "CryptoUtil";

    private static CryptoUtil cryptoUtil;

    private static SecureRandom secureRandom;

    private static final String CIPHER_TYPE_AES = "AES/ECB/PKCS5Padding";
    private static final String CIPHER_TYPE_AESCBC = "AES/CBC/PKCS5Padding";
    private static final String CIPHER_TYPE_DES = "DES/ECB/PKCS5Padding";

    /**
     * Holds the key most recently generated by a null-key encrypt; it is static, so all callers
     * share it, and each such call replaces it.
     */
    private static String cryptKey;

    /**
     * Number of random bytes hashed into a new key; the SHA-256 digest is always 32 bytes, which
     * gives a 256-bit AES key.
     */
    private static final int UD_BYTE_COUNT = 128;

    private static final String ENCRYPT_IV_PROP = "cryptIV";

    static {
        secureRandom = new SecureRandom();
        Security.addProvider(new BouncyCastleProvider());
    }

    /**
     * Selects the cipher: getTransformation maps each constant to a transformation string, and
     * getAlgorithmName maps DES to DES and both AES variants to AES.
     */
    public enum CipherType {
        AES("AES"), AESCBC("AESCBC"), DES("DES");

        @Getter
        private final String cipherName;

        CipherType(String name) {
            cipherName = name;
        }
    }

    private CryptoUtil() {
    }

    public static CryptoUtil getInstance() {
        if (cryptoUtil == null) {
            cryptoUtil = new CryptoUtil();
        }

        return cryptoUtil;
    }

    public String encrypt(CharSequence inData, String key) throws Exception {
        return encrypt(inData, key, CipherType.AESCBC);
    }

    public String encrypt(CharSequence inData, String key, CipherType cipherType) throws Exception
    {
        String cipherTypeName = getTransformation(cipherType);
        Key desKey = null;

        // A null key means a fresh random key. It overwrites cryptKey, so a later decrypt(data)
        // without a key only works if no other null-key encryption ran in between.
        if (key == null) {
            cryptKey = generateKeyString(cipherType);
            desKey = createKey(cryptKey, cipherType);
        } else {
            desKey = createKey(key, cipherType);
        }

        IvParameterSpec iv = null;

        // Only CBC uses an IV; the ECB variants leave iv null and use the two-argument init below.
        if (cipherType == CipherType.AESCBC) {
            String encodedIV = null;
            if (ConfigManager.getInstance().contains(ENCRYPT_IV_PROP)) {
                encodedIV = ConfigManager.getInstance().getString(ENCRYPT_IV_PROP);
            }

            // The first CBC encryption creates a 16-byte random IV and stores it. Every later CBC
            // call reuses the stored value, so all CBC data is encrypted and decrypted with the
            // same IV.
            if (encodedIV == null) {
                iv = generateIv();
                encodedIV = Base64.encodeToString(iv.getIV(), Base64.NO_WRAP);
                ConfigManager.getInstance().put(ENCRYPT_IV_PROP, encodedIV);
            } else {
                iv = new IvParameterSpec(Base64.decode(encodedIV, Base64.NO_WRAP));
            }
        }

        final Cipher cipher = Cipher.getInstance(cipherTypeName);

        if (iv != null) {
            cipher.init(Cipher.ENCRYPT_MODE, desKey, iv);
        } else {
            cipher.init(Cipher.ENCRYPT_MODE, desKey);
        }

        // Charset.encode can return a buffer whose backing array is longer than its content, so
        // only the first limit bytes are copied; for "abc", limit is 3 and temp holds 3 bytes.
        ByteBuffer data = Charset.forName("UTF-8").encode(CharBuffer.wrap(inData));

        int limit = data.limit();
        byte[] encoded = data.array();
        byte[] temp = new byte[limit];

        System.arraycopy(encoded, 0, temp, 0, limit);

        final byte[] encryptedData = cipher.doFinal(temp);

        return Base64.encodeToString(encryptedData, Base64.NO_WRAP);
    }

    public String encrypt(CharSequence inData) throws Exception {
        return encrypt(inData, null);
    }

    public String decrypt(String b64EncData)
            throws Exception {
        return decrypt(b64EncData, null);
    }

    public String decrypt(String b64EncData, String key) throws Exception {
        return decrypt(b64EncData, key, CipherType.AESCBC);
    }

    public String decrypt(String b64EncData, String key, CipherType cipherType)
        throws Exception {
        String cipherTypeName = getTransformation(cipherType);
        Key desKey = null;

        // A null key falls back to the key last generated by encrypt in this process.
        if (key == null) {
            key = cryptKey;
            desKey = createKey(key, cipherType);
        } else {
            desKey = createKey(key, cipherType);
        }

        IvParameterSpec iv = null;

        // This ordinal comparison is the same AESCBC test that encrypt makes with ==.
        if (cipherType.ordinal() == CipherType.AESCBC.ordinal()) {
            String encodedIV = null;

            if (ConfigManager.getInstance().contains(ENCRYPT_IV_PROP)) {
                encodedIV = ConfigManager.getInstance().getString(ENCRYPT_IV_PROP);
            }

            if (encodedIV == null) {
                iv = generateIv();
            } else {
                iv = new IvParameterSpec(Base64.decode(encodedIV, Base64.NO_WRAP));
            }
        }

        final byte[] encryptedData = Base64.decode(b64EncData, Base64.NO_WRAP);

        final Cipher cipher = Cipher.getInstance(cipherTypeName);

        if (iv != null) {
            cipher.init(Cipher.DECRYPT_MODE, desKey, iv);
        } else {
            cipher.init(Cipher.DECRYPT_MODE, desKey);
        }

        byte[] decryptedData = cipher.doFinal(encryptedData);

        // new String uses the platform default charset, which on Android is UTF-8 and so matches
        // the encoding used in encrypt.
        return new String(decryptedData);
    }

    public String getCryptKey() {
        return cryptKey;
    }

    private String encodeKey(Key key) {
        return Base64.encodeToString(key.getEncoded(), Base64.NO_WRAP);
    }

    /**
     * The key string must be unwrapped Base64 whose decoded length suits the algorithm, for
     * example 32 bytes for AES-256; otherwise cipher.init rejects the key.
     */
    private Key createKey(String key, CipherType cipherType) throws Exception {
        final byte[] keyData = Base64.decode(key, Base64.NO_WRAP);
        return new SecretKeySpec(keyData, getAlgorithmName(cipherType));
    }

    private String generateKeyString(CipherType cipherType) throws Exception {
        byte[] key = generateKeyBytes();
        SecretKeySpec secKey = new SecretKeySpec(key, getAlgorithmName(cipherType));
        return encodeKey(secKey);
    }

    private IvParameterSpec generateIv() throws Exception {
        byte[] iv = generateIvBytes();
        return new IvParameterSpec(iv);
    }

    private String getAlgorithmName(CipherType cipherType) {
        return (cipherType == CipherType.DES) ? "DES" : "AES";
    }

    // SHA-256 digest of random bytes, used as key material
    private byte[] generateKeyBytes() throws IOException, GeneralSecurityException {

        byte[] bytes_UDuuid = new byte[UD_BYTE_COUNT];
        secureRandom.nextBytes(bytes_UDuuid);

        ByteArrayOutputStream byteOutStream = new ByteArrayOutputStream();
        byteOutStream.write(bytes_UDuuid);

        MessageDigest md = MessageDigest.getInstance("SHA-256");
        md.reset();

        return md.digest(byteOutStream.toByteArray());
    }

    /**
     * 16 bytes matches the AES block size, which is the IV length CBC needs; the stream copy
     * returns the same bytes.
     */
    private byte[] generateIvBytes() throws IOException, GeneralSecurityException {
        byte[] bytes_IV = new byte[16];
        secureRandom.nextBytes(bytes_IV);

        ByteArrayOutputStream byteOutStream = new ByteArrayOutputStream();
        byteOutStream.write(bytes_IV);

        return byteOutStream.toByteArray();
    }

    /**
     * Any type that is neither DES nor AESCBC falls through to AES/ECB/PKCS5Padding.
     */
    private String getTransformation(CipherType cipherType) {
        return (cipherType == CipherType.DES) ? CIPHER_TYPE_DES :
                (cipherType == CipherType.AESCBC) ? CIPHER_TYPE_AESCBC :
                        CIPHER_TYPE_AES;
    }
}

/*
 * Creates an RSA key pair in the Android key store and decrypts Base64 ciphertext with its private
 * key. generatePublicKey makes the pair under one fixed alias and returns the public key as
 * Base64. loadCipher then reads the private key under that alias into a cipher, and decrypt
 * restores padding, decodes and decrypts. Failures are printed and turned into null rather than
 * thrown.
 */
package app.core

import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import androidx.annotation.RequiresApi
import org.apache.commons.codec.binary.Base64
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import java.security.PublicKey
import javax.crypto.Cipher

/**
 * KeyGenParameterSpec and the key store properties used here need API 23.
 */
@RequiresApi(Build.VERSION_CODES.M)
object RSAEncryptionHelper {

    private var keyStore: KeyStore? = null

    private const val KEY_PAIR_ALIAS = "mbank.rsa.key.pair"
    private const val KEY_STORE = "AndroidKeyStore"
    private const val TRANSFORMATION = "RSA/ECB/PKCS1Padding"
    private const val RSA_ALGORITHM = "RSA"
    private const val RSA_KEY_SIZE = 2048
    private const val RSA_PADDING = KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1
    private const val RSA_BLOCK_MODE = KeyProperties.BLOCK_MODE_ECB


    init {
        keyStore = KeyStore.getInstance(KEY_STORE)
    }

    /**
     * When the key is omitted, the private key is looked up anew on each call. A null key or a
     * failed init makes the result null.
     */
    @JvmOverloads
    fun loadCipher(transformation: String = TRANSFORMATION,
                   mode: Int = Cipher.DECRYPT_MODE,
                   privateKey: PrivateKey? = loadPrivateKeyFromAndroidKeyStore()): Cipher? {
        val cipher = Cipher.getInstance(transformation)
        try {
            cipher.init(mode, privateKey)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        return cipher
    }

    fun decrypt(value: String, cipher: Cipher?): String? {
        if (cipher == null) {
            return null
        }

        // Restore the Base64 padding that may have been stripped
        var text: String = value
        // For example, a 6-character input leaves remainder 2 and gets two pad characters,
        // reaching 8. Remainder 1 is left unchanged.
        val remainder = text.length % 4
        when (remainder) {
            2 -> text += "=="
            3 -> text += "="
        }

        val byte64Data = text.toByteArray(Charsets.UTF_8)
        val data = Base64.decodeBase64(byte64Data)
        val cipherData: ByteArray

        try {
            cipherData = cipher.doFinal(data)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

        return String(cipherData, Charsets.UTF_8)


    }

    fun generatePublicKey(authenticationRequired: Boolean = true): String? {
        val keyPair = generateKeyPair(authenticationRequired)
        if (keyPair != null) {
            val publicKey: PublicKey = keyPair.public
            // PublicKey.encoded gives the key's X.509 form, which is then Base64-encoded here.
            val publicKeyB64Format = Base64.encodeBase64(publicKey.encoded)
            return String(publicKeyB64Format, Charsets.UTF_8)
        }
        return null
    }

    private fun loadPrivateKeyFromAndroidKeyStore(): PrivateKey? {
        // A fresh instance is loaded on each call. A missing alias, or an entry that is not a
        // private-key entry, gives null.
        val keyStore = KeyStore.getInstance(KEY_STORE)
        keyStore.load(null)
        if (keyStore.containsAlias(KEY_PAIR_ALIAS)) {
            try {
                val privateKeyEntry = keyStore.getEntry(KEY_PAIR_ALIAS, null) as KeyStore.PrivateKeyEntry?
                return privateKeyEntry?.privateKey
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return null
    }

    private fun generateKeyPair(authenticationRequired: Boolean = true): KeyPair? {
        keyStore?.load(null)

        val builder = KeyGenParameterSpec.Builder(KEY_PAIR_ALIAS,
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                .setKeySize(RSA_KEY_SIZE)
                .setEncryptionPaddings(RSA_PADDING)
                .setBlockModes(RSA_BLOCK_MODE)
                .setUserAuthenticationRequired(authenticationRequired)

        // setInvalidatedByBiometricEnrollment exists only from API 24, and false keeps the key
        // usable after new biometrics are enrolled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.setInvalidatedByBiometricEnrollment(false)
        }

        // Every version generates the key pair in the Android key store.
        val kpg: KeyPairGenerator? = KeyPairGenerator.getInstance(RSA_ALGORITHM, KEY_STORE)

        try {
            // Both initialization with the spec and generation happen inside the try, so any
            // failure yields null.
            kpg?.initialize(builder.build())
            return kpg?.genKeyPair()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }
}

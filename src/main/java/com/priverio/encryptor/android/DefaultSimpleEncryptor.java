/*
 * Singleton that builds a SimpleEncryptor from a key file in the app's no-backup files directory.
 * On the first call it writes a random 256-bit AES key there as base64. Later calls read the same
 * file back, so every encryptor it returns shares one key for as long as that file exists.
 */
package com.priverio.encryptor.android;

import android.content.Context;
import android.util.Base64;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.security.NoSuchAlgorithmException;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/** Makes the device-key encryptor; the device key is made once and kept in the app's private no-backup files. */
public final class DefaultSimpleEncryptor {
    public static final DefaultSimpleEncryptor INSTANCE = new DefaultSimpleEncryptor();
    private static final String DEVICE_KEY_FILE = "sb_device.key";

    private DefaultSimpleEncryptor() {
    }

    /**
     * Synchronized so that two first calls cannot both find no file and each write a different
     * key.
     */
    public synchronized SimpleEncryptor encryptor(Context context) {
        File file = new File(context.getApplicationContext().getNoBackupFilesDir(), DEVICE_KEY_FILE);
        try {
            if (!file.exists())
                Files.write(file.toPath(), Base64.encode(newKey().getEncoded(), Base64.NO_WRAP));
            return new SimpleEncryptor(new SecretKeySpec(Base64.decode(Files.readAllBytes(file.toPath()), Base64.NO_WRAP), "AES"));
        } catch (IOException | NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Package-visible so that LegacySymmetricKey makes its data key the same way.
     */
    static SecretKey newKey() throws NoSuchAlgorithmException {
        KeyGenerator generator = KeyGenerator.getInstance("AES");
        generator.init(256);
        return generator.generateKey();
    }
}

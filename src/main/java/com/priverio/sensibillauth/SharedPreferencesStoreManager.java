package com.priverio.sensibillauth;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.priverio.encryptor.Encryptor;
import com.priverio.encryptor.android.DefaultSimpleEncryptor;
import com.priverio.encryptor.android.LegacySymmetricKey;
import com.priverio.encryptor.android.SharedPreferencesStore;
import com.priverio.encryptor.android.SimpleEncryptor;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import kotlin.Metadata;

/**
 * Singleton that acts as a context handler for the SharedPreferences handle
 */
@Metadata(mv = {1, 1, 15}, bv = {1, 0, 3}, k = 1, d1 = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u000e\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u0006\u00a8\u0006\u0007", d2 = {"Lcom/priverio/sensibillauth/SharedPreferencesStoreManager;", "", "()V", "getSharedPreferencesStore", "Lcom/priverio/encryptor/android/SharedPreferencesStore;", "context", "Landroid/content/Context;", "sensibill-auth_release"})
public final class SharedPreferencesStoreManager {
    public static final com.priverio.sensibillauth.SharedPreferencesStoreManager INSTANCE = new SharedPreferencesStoreManager();
    
    /**
     * Method creates an instance of the SharedPreferencesStore
     */
    @NotNull()
    public final com.priverio.encryptor.android.SharedPreferencesStore getSharedPreferencesStore(@NotNull()
    android.content.Context context) {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        SimpleEncryptor encryptor = DefaultSimpleEncryptor.INSTANCE.encryptor(context);
        if (encryptor.verify()) {
            Context applicationContext = context.getApplicationContext();
            File filesDir = applicationContext.getFilesDir();
            LegacySymmetricKey key = new LegacySymmetricKey(encryptor, filesDir);
            if (key.verify()) {
                Encryptor keyEncryptor = Encryptor.makeEncryptor(key);
                return new SharedPreferencesStore(defaultSharedPreferences, keyEncryptor);
            }
        }
        throw new IllegalStateException("Failed to produce a valid encryptor.");
    }
    
    private SharedPreferencesStoreManager() {
        super();
    }
}

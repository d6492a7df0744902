package com.priverio.sensibillauth;

import com.priverio.encryptor.StringStore;

import java.io.Serializable;

import kotlin.text.StringsKt;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.NotNull;
import logging.Logger;
import kotlin.Metadata;

@Metadata(mv = {1, 1, 15}, bv = {1, 0, 3}, k = 1, d1 = "\0.\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0010\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0005\u0018\u00002\u00020\u0001B\u0015\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0006J\u0010\u0010\t\u001a\u00020\n2\u0006\u0010\u000b\u001a\u00020\bH\u0016J\b\u0010\f\u001a\u00020\nH\u0016J\u0012\u0010\r\u001a\u0004\u0018\u00010\u000e2\u0006\u0010\u000b\u001a\u00020\bH\u0016J\n\u0010\u000f\u001a\u0004\u0018\u00010\bH\u0016J\u0018\u0010\u0010\u001a\u00020\n2\u0006\u0010\u0011\u001a\u00020\u000e2\u0006\u0010\u000b\u001a\u00020\bH\u0016J\u0010\u0010\u0012\u001a\u00020\n2\u0006\u0010\u000b\u001a\u00020\bH\u0016R\u000e\u0010\u0007\u001a\u00020\bX\u0082D\u00a2\u0006\u0002\n\0R\u000e\u0010\u0004\u001a\u00020\u0005X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u0013", d2 = {"Lcom/priverio/sensibillauth/UserPreferenceStoreImpl;", "Lcom/priverio/sensibillauth/UserPreferencesStore;", "sharedPreferencesStore", "Lcom/priverio/encryptor/StringStore;", "preferencesHelper", "Lcom/priverio/sensibillauth/SerializablePreference;", "(Lcom/priverio/encryptor/StringStore;Lcom/priverio/sensibillauth/SerializablePreference;)V", "SENSIBILL_CURRENT_USER_ACCESS_ID", "", "deleteCachedUser", "", "accessID", "deleteUserAccessID", "getCacheUser", "Lcom/priverio/sensibillauth/SensibillUser;", "getCurrentUserAccessID", "saveCacheUser", "sensibillUser", "saveCurrentUserAccessID", "sensibill-auth_release"})
public final class UserPreferenceStoreImpl implements com.priverio.sensibillauth.UserPreferencesStore {
    private com.priverio.encryptor.StringStore sharedPreferencesStore;
    private com.priverio.sensibillauth.SerializablePreference preferencesHelper;
    private final java.lang.String SENSIBILL_CURRENT_USER_ACCESS_ID = "SENSIBILL_CURRENT_USER_ACCESS_ID";
    
    @Override
    public void saveCacheUser(@NotNull()
    com.priverio.sensibillauth.SensibillUser sensibillUser, @NotNull()
    java.lang.String accessID) {
        String serialized = preferencesHelper.serialize(sensibillUser);
        if (serialized != null && !StringsKt.isBlank(serialized)) {
            sharedPreferencesStore.set(accessID, serialized);
        } else {
            Logger.error("Could not serialize Sensibill User");
        }
    }
    
    @Override
    public void saveCurrentUserAccessID(@NotNull()
    java.lang.String accessID) {
        sharedPreferencesStore.set(SENSIBILL_CURRENT_USER_ACCESS_ID, accessID);
    }
    
    @Override
    public void deleteUserAccessID() {
        sharedPreferencesStore.remove(SENSIBILL_CURRENT_USER_ACCESS_ID);
    }
    
    @Override
    public void deleteCachedUser(@NotNull()
    java.lang.String accessID) {
        if (!StringsKt.isBlank(accessID)) {
            sharedPreferencesStore.remove(accessID);
        } else {
            Logger.error("Cannot use blank or null Access ID to delete cached user");
        }
    }
    
    @Override
    @Nullable()
    public java.lang.String getCurrentUserAccessID() {
        String accessID = sharedPreferencesStore.get(SENSIBILL_CURRENT_USER_ACCESS_ID);
        return accessID == null || StringsKt.isBlank(accessID) ? null : accessID;
    }
    
    @Override
    @Nullable()
    public com.priverio.sensibillauth.SensibillUser getCacheUser(@NotNull()
    java.lang.String accessID) {
        SensibillUser user = null;
        if (!StringsKt.isBlank(accessID)) {
            String stored = sharedPreferencesStore.get(accessID);
            if (stored != null && !StringsKt.isBlank(stored)) {
                Serializable serializable = preferencesHelper.deserialize(stored);
                user = serializable instanceof SensibillUser ? (SensibillUser) serializable : null;
            } else {
                Logger.error("Unable to retrieve a valid cached user");
            }
        } else {
            Logger.error("Passed a blank Access ID. Unable to retrieve a cached user");
        }
        return user;
    }
    
    public UserPreferenceStoreImpl(@NotNull()
    com.priverio.encryptor.StringStore sharedPreferencesStore, @NotNull()
    com.priverio.sensibillauth.SerializablePreference preferencesHelper) {
        super();
        this.sharedPreferencesStore = sharedPreferencesStore;
        this.preferencesHelper = preferencesHelper;
    }
}

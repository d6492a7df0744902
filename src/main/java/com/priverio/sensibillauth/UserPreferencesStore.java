/*
 * Cached users are stored under an access id, separately from the current user's id. getCacheUser
 * and deleteCachedUser take the id the user was saved under.
 */
package com.priverio.sensibillauth;

/** Keeps the signed-in receipts user and the current user's access id. */
public interface UserPreferencesStore {
    void saveCacheUser(SensibillUser sensibillUser, String accessID);

    void saveCurrentUserAccessID(String accessID);

    void deleteUserAccessID();

    void deleteCachedUser(String accessID);

    String getCurrentUserAccessID();

    SensibillUser getCacheUser(String accessID);
}

package com.priverio.sensibillauth;

import com.priverio.oauthclient.OAuthProvider;
import com.priverio.oauthclient.OauthSession;
import com.priverio.registration.RegistrationProvider;
import com.priverio.registration.UserInfo;
import com.priverio.tokenprovider.TokenProvider;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.NotNull;
import kotlin.Metadata;

/**
 * An interface to SensibillAuth holding all the API methods
 */
@Metadata(mv = {1, 1, 15}, bv = {1, 0, 3}, k = 1, d1 = "\0`\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0006\bf\u0018\u00002\u00020\u0001:\u0005#$%&'J\u0018\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u00052\u0006\u0010\u0006\u001a\u00020\u0007H&J\u0018\u0010\b\u001a\u00020\u00032\u0006\u0010\t\u001a\u00020\u00052\u0006\u0010\u0006\u001a\u00020\nH&J\u0012\u0010\u000b\u001a\u0004\u0018\u00010\f2\u0006\u0010\r\u001a\u00020\u0005H&J\n\u0010\u000e\u001a\u0004\u0018\u00010\u0005H&J\b\u0010\u000f\u001a\u00020\u0010H&J\u0010\u0010\u0011\u001a\u00020\u00122\u0006\u0010\r\u001a\u00020\u0005H&J\"\u0010\u0013\u001a\u00020\u00032\u0006\u0010\u0014\u001a\u00020\u00052\u0006\u0010\r\u001a\u00020\u00052\b\u0010\u0006\u001a\u0004\u0018\u00010\u0015H&J \u0010\u0016\u001a\u00020\u00032\u0006\u0010\r\u001a\u00020\u00052\u0006\u0010\u0004\u001a\u00020\u00052\u0006\u0010\u0006\u001a\u00020\u0017H&J \u0010\u0018\u001a\u00020\u00032\u0006\u0010\r\u001a\u00020\u00052\u0006\u0010\u0019\u001a\u00020\u001a2\u0006\u0010\u0006\u001a\u00020\u0017H&J(\u0010\u001b\u001a\u00020\u00032\u0006\u0010\r\u001a\u00020\u00052\u0006\u0010\u001c\u001a\u00020\u00052\u0006\u0010\u001d\u001a\u00020\u00052\u0006\u0010\u0006\u001a\u00020\u0015H&J \u0010\u001e\u001a\u00020\u00032\u0006\u0010\r\u001a\u00020\u00052\u0006\u0010\u0004\u001a\u00020\u00052\u0006\u0010\u0006\u001a\u00020\u001fH&J\u0010\u0010 \u001a\u00020\u00032\u0006\u0010\r\u001a\u00020\u0005H&J\u0018\u0010!\u001a\u00020\u00032\u0006\u0010\r\u001a\u00020\u00052\u0006\u0010\u0006\u001a\u00020\"H&\u00a8\u0006(", d2 = {"Lcom/priverio/sensibillauth/SensibillAuth;", "", "checkPasswordStrength", "", "password", "", "callback", "Lcom/priverio/registration/RegistrationProvider$PasswordStrengthCallback;", "forgotPassword", "email", "Lcom/priverio/oauthclient/OAuthProvider$ForgetPasswordCallback;", "getCachedUser", "Lcom/priverio/sensibillauth/SensibillUser;", "accessId", "getCurrUserAccessId", "getTokenProvider", "Lcom/priverio/tokenprovider/TokenProvider;", "isSessionCached", "", "logout", "accessToken", "Lcom/priverio/sensibillauth/SensibillAuth$AuthListener;", "registerWithPassword", "Lcom/priverio/sensibillauth/SensibillAuth$RegisterListener;", "registerWithUserInfo", "userInfo", "Lcom/priverio/registration/UserInfo;", "resetTemporaryPassword", "temporaryPassword", "newPassword", "signIn", "Lcom/priverio/sensibillauth/SensibillAuth$SessionListener;", "switchUser", "userExists", "Lcom/priverio/registration/RegistrationProvider$AvailabilityCallback;", "AuthError", "AuthListener", "RegisterListener", "SaveExpiryTokensListener", "SessionListener", "sensibill-auth_release"})
public abstract interface SensibillAuth {
    
    /**
     * Sign in to SensibillAuth using access id and password
     *
     * @param accessId The access id associated with a user
     * @param password Password of the user
     */
    public abstract void signIn(@NotNull()
    String accessId, @NotNull()
    String password, @NotNull()
    SessionListener callback);
    
    /**
     * Register a user with the given access id and password
     *
     * @param accessId The access id associated with a user
     * @param password Password of the user
     */
    public abstract void registerWithPassword(@NotNull()
    String accessId, @NotNull()
    String password, @NotNull()
    RegisterListener callback);
    
    /**
     * Register a user using the given user information
     *
     * @param accessId The access id associated with a user
     * @param userInfo Basic information about a user
     * @see UserInfo
     */
    public abstract void registerWithUserInfo(@NotNull()
    String accessId, @NotNull()
    UserInfo userInfo, @NotNull()
    RegisterListener callback);
    
    /**
     * Ask the server to send a reset password link to the given email address
     *
     * @param email Email that is used to reset the password
     * @param callback A void callback
     */
    public abstract void forgotPassword(@NotNull()
    String email, @NotNull()
    OAuthProvider.ForgetPasswordCallback callback);
    
    /**
     * Call this method to logout a user from SensibillAuth.
     *
     * @param accessToken Access token of the user
     * @param accessId The access id associated with a user
     * @param callback Optional listener notified of the outcome
     */
    public abstract void logout(@NotNull()
    String accessToken, @NotNull()
    String accessId, @Nullable()
    AuthListener callback);
    
    /**
     * Reset a temporary password with a new password
     *
     * @param accessId The access id associated with a user
     * @param temporaryPassword Temporary password of a user
     * @param newPassword New password
     */
    public abstract void resetTemporaryPassword(@NotNull()
    String accessId, @NotNull()
    String temporaryPassword, @NotNull()
    String newPassword, @NotNull()
    AuthListener callback);
    
    /**
     * This is an optional call to be made to check the strength of the password.
     *
     * @param password Password whose strength has to be checked
     */
    public abstract void checkPasswordStrength(@NotNull()
    String password, @NotNull()
    RegistrationProvider.PasswordStrengthCallback callback);
    
    /**
     * Checks whether a user with the given access id exists
     *
     * @param accessId The access id associated with a user
     */
    public abstract void userExists(@NotNull()
    String accessId, @NotNull()
    RegistrationProvider.AvailabilityCallback callback);
    
    /**
     * Function checks if a user is already in a sensibill session for the given access id
     *
     * @param accessId The access id associated with a user
     * @return true if a user is a part of current sensibill session, false otherwise
     */
    public abstract boolean isSessionCached(@NotNull()
    String accessId);
    
    /**
     * Function fetches the access id of the current user
     *
     * @return the access id if a current user exists, null otherwise
     */
    @Nullable()
    public abstract String getCurrUserAccessId();
    
    /**
     * Function switches the current user by making them current
     *
     * @param accessId The access id associated with a user
     */
    public abstract void switchUser(@NotNull()
    String accessId);
    
    /**
     * Function gets the token provider handle.
     */
    @NotNull()
    public abstract TokenProvider getTokenProvider();
    
    /**
     * Fetches a cached user for the given access id
     *
     * @param accessId The access id associated with a user
     * @return [SensibillUser] if a user exists, null otherwise
     */
    @Nullable()
    public abstract SensibillUser getCachedUser(@NotNull()
    String accessId);
    
    @Metadata(mv = {1, 1, 15}, bv = {1, 0, 3}, k = 1, d1 = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\bf\u0018\u00002\u00020\u0001J\b\u0010\u0002\u001a\u00020\u0003H&J\b\u0010\u0004\u001a\u00020\u0003H&\u00a8\u0006\u0005", d2 = {"Lcom/priverio/sensibillauth/SensibillAuth$SaveExpiryTokensListener;", "", "onFailed", "", "onSaved", "sensibill-auth_release"})
    public static abstract interface SaveExpiryTokensListener {
        
        public abstract void onSaved();
        
        public abstract void onFailed();
    }
    
    @Metadata(mv = {1, 1, 15}, bv = {1, 0, 3}, k = 1, d1 = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\bf\u0018\u00002\u00020\u0001J\u0010\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005H&J\b\u0010\u0006\u001a\u00020\u0003H&\u00a8\u0006\u0007", d2 = {"Lcom/priverio/sensibillauth/SensibillAuth$AuthListener;", "", "onFailure", "", "error", "Lcom/priverio/sensibillauth/SensibillAuth$AuthError;", "onSuccess", "sensibill-auth_release"})
    public static abstract interface AuthListener {
        
        public abstract void onSuccess();
        
        public abstract void onFailure(@NotNull()
        AuthError error);
    }
    
    @Metadata(mv = {1, 1, 15}, bv = {1, 0, 3}, k = 1, d1 = "\0\u001e\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\bf\u0018\u00002\u00020\u0001J\u0010\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005H&J\u0010\u0010\u0006\u001a\u00020\u00032\u0006\u0010\u0007\u001a\u00020\bH&\u00a8\u0006\t", d2 = {"Lcom/priverio/sensibillauth/SensibillAuth$RegisterListener;", "", "onFailure", "", "error", "Lcom/priverio/sensibillauth/SensibillAuth$AuthError;", "onSuccess", "id", "", "sensibill-auth_release"})
    public static abstract interface RegisterListener {
        
        public abstract void onSuccess(@NotNull()
        String id);
        
        public abstract void onFailure(@NotNull()
        AuthError error);
    }
    
    @Metadata(mv = {1, 1, 15}, bv = {1, 0, 3}, k = 1, d1 = "\0\u001e\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\bf\u0018\u00002\u00020\u0001J\u0010\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005H&J\u0010\u0010\u0006\u001a\u00020\u00032\u0006\u0010\u0007\u001a\u00020\bH&\u00a8\u0006\t", d2 = {"Lcom/priverio/sensibillauth/SensibillAuth$SessionListener;", "", "onFailure", "", "error", "Lcom/priverio/sensibillauth/SensibillAuth$AuthError;", "onSuccess", "session", "Lcom/priverio/oauthclient/OauthSession;", "sensibill-auth_release"})
    public static abstract interface SessionListener {
        
        public abstract void onSuccess(@NotNull()
        OauthSession session);
        
        public abstract void onFailure(@NotNull()
        AuthError error);
    }
    
    @Metadata(mv = {1, 1, 15}, bv = {1, 0, 3}, k = 1, d1 = "\0\f\n\u0002\u0018\u0002\n\u0002\u0010\u0010\n\u0002\b\r\b\u0086\u0001\u0018\u00002\b\u0012\u0004\u0012\u00020\u00000\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002j\u0002\b\u0003j\u0002\b\u0004j\u0002\b\u0005j\u0002\b\u0006j\u0002\b\u0007j\u0002\b\bj\u0002\b\tj\u0002\b\nj\u0002\b\u000bj\u0002\b\fj\u0002\b\r\u00a8\u0006\u000e", d2 = {"Lcom/priverio/sensibillauth/SensibillAuth$AuthError;", "", "(Ljava/lang/String;I)V", "LOCKED_ACCOUNT", "RESET_PASSWORD", "EXPIRED_TOKEN", "NETWORK_ERROR", "INVALID_CREDENTIALS", "INVALID_CLIENT_CREDENTIALS", "WEAK_PASSWORD", "UNKNOWN_USER", "UNKNOWN_ERROR", "EXISTING_USER", "USER_REGISTERED_PLEASE_LOGIN", "sensibill-auth_release"})
    public static enum AuthError {
        LOCKED_ACCOUNT,
        RESET_PASSWORD,
        EXPIRED_TOKEN,
        NETWORK_ERROR,
        INVALID_CREDENTIALS,
        INVALID_CLIENT_CREDENTIALS,
        WEAK_PASSWORD,
        UNKNOWN_USER,
        UNKNOWN_ERROR,
        EXISTING_USER,
        USER_REGISTERED_PLEASE_LOGIN;
        
        AuthError() {
        }
    }
}

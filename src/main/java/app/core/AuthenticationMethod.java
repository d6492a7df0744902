/*
 * Enumerates the four ways a sign-in can have been done; no data is attached to the constants.
 */
package app.core;

/** How the user signed in. */
public enum AuthenticationMethod {
    CRED, DEVICE, PASSCODE, FINGERPRINT
}

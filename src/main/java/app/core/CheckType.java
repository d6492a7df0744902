/*
 * Tells apart the two occasions on which a check is run.
 */
package app.core;

/** What a check guards: the sign-in itself, or a step-up challenge within a signed-in session. */
public enum CheckType {
    SIGN_ON,
    STEP_UP
}

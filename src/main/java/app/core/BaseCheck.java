/*
 * Base check whose type is always SIGN_ON unless a subclass overrides getType.
 */
package app.core;

/** A check the customer passes through; its type says which sign-in it belongs to. */
public class BaseCheck {
    public CheckType getType() {
        return CheckType.SIGN_ON;
    }
}

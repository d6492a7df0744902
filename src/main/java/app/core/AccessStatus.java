/*
 * Holder of the State enum only; the private constructor prevents instances.
 */
package app.core;

/** Access status of a feature. */
public final class AccessStatus {
    public enum State {
        ENABLED, AVAILABLE, DISABLED, BLOCKED
    }

    private AccessStatus() {
    }
}

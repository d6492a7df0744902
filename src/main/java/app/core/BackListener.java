/*
 * Asked on a back press; returning false lets the default back handling go ahead.
 */
package app.core;

public interface BackListener {
    /** True consumes the back event. */
    boolean onBack();
}

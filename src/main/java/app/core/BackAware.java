/*
 * BaseFragment registers itself through this when it is attached to a host that implements it.
 */
package app.core;

/** A screen that lets one listener see its back events first. */
public interface BackAware {
    void setBackListener(BackListener backListener);
}

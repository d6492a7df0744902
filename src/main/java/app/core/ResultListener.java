/*
 * Callbacks by which a fragment receives results, keyed by the id of the screen or flow that sent
 * them.
 */
package app.core;

/** A hosted fragment that takes the results of the screens and flows it started. */
public interface ResultListener {
    void onBackResult(String fromId, Object result);

    void onFlowResult(String flowId, Object result);
}

/*
 * Holds the driven view under two names, view and screen, which are the same object; both hooks do
 * nothing unless a subclass overrides them.
 */
package app.core;

/** A presenter holding the view it drives. */
public class BasePresenter<V> {
    protected final V view;
    protected final V screen;

    public BasePresenter(V view) {
        this.view = view;
        this.screen = view;
    }

    /** Cancels the requests this presenter started; nothing by default. */
    public void cancelRequests() {
    }

    /** Called when the view goes away; nothing by default. */
    public void onDestroy() {
    }
}

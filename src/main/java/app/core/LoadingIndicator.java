/*
 * Holds one process-wide busy flag behind a singleton; the volatile field lets a value set on one
 * thread be read on another without locking.
 */
package app.core;

/** Whether the app is busy with a request, for whichever screen shows it. */
public final class LoadingIndicator {
    private static final LoadingIndicator INSTANCE = new LoadingIndicator();

    private volatile boolean loading;

    private LoadingIndicator() {
    }

    public static LoadingIndicator getInstance() {
        return INSTANCE;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isLoading() {
        return loading;
    }
}

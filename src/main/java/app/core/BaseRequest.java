/*
 * Lets a request act as its own callback: start stores the caller's callback and runs execute,
 * whose service answers the request, which passes each result or error on.
 */
package app.core;

/**
 * A request run on an input; the service's answer comes back to the request, which hands it to
 * the callback given to {@link #start}.
 */
public abstract class BaseRequest<T> implements Callback<T> {
    private Callback<T> callback;

    public CallbackTask start(Object input, Callback<T> callback) {
        this.callback = callback;
        return execute(input);
    }

    protected abstract CallbackTask execute(Object input);

    @Override
    public void onSuccess(T result) {
        // Results that arrive before start has set a callback are dropped.
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    @Override
    public void onError(Exception e) {
        if (callback != null) {
            callback.onError(e);
        }
    }
}

package app.core;

import java.util.concurrent.Callable;

/**
 * A {@link ProviderViewModel} that allows access to a {@link Provider} and can execute
 * tasks asynchronously.
 */
public abstract class AsyncProviderViewModel<ProviderT extends Provider> extends ProviderViewModel<ProviderT> {

    /**
     * Creates the view model without a provider.
     */
    public AsyncProviderViewModel() {}

    /**
     * Creates the view model with access to a provider.
     *
     * @param provider The provider of the view model
     */
    public AsyncProviderViewModel(ProviderT provider) {
        // Keeps the given provider for the view model's later use.
        super(provider);
    }

    /**
     * Executes a callable asynchronously without a callback.
     *
     * @param callable The callable containing the functionality of the background task.
     */
    protected <T> CallbackTask<T> executeAsync(Callable<T> callable) throws IllegalStateException {
        // No callback is notified. The returned task is the only way to reach the result, and an
        // IllegalStateException from the implementation passes through.
        return executeAsyncWithCallback(callable, null);
    }

    /**
     * Executes a callable asynchronously.
     *
     * @param callable The callable containing the functionality of the background task.
     * @param callback The callback for the result of the task, may be null.
     */
    protected abstract <T> CallbackTask<T> executeAsyncWithCallback(Callable<T> callable, Callback<T> callback) throws IllegalStateException;

}

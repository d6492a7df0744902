/*
 * Runs a service's provider work in the background. Subclasses pass a Callable and a Callback to
 * launchOperation, or to either of its two aliases, and get back the running task. All services
 * share one TaskExecutor, which is created on first use under a class lock. getProvider finds the
 * provider lazily from the subclass's generic type and caches it.
 */
package app.core;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Callable;

/**
 * A service that calls its provider off the main thread. Without a provider given, the one
 * registered in the PluginRegistry for the service's provider type is used.
 */
public abstract class BaseService<P extends Provider> {
    private static TaskExecutor executor;

    private P provider;

    public BaseService() {
    }

    @SuppressWarnings("unchecked")
    public BaseService(Provider provider) {
        this.provider = (P) provider;
    }

    @SuppressWarnings("unchecked")
    public P getProvider() {
        if (provider == null) {
            Type type = getClass().getGenericSuperclass();
            // Walks up from the concrete subclass until a superclass carries type arguments. For
            // example, class A extends BaseService<X> yields X, and a subclass of A climbs one
            // more step to reach the same X.
            while (!(type instanceof ParameterizedType)) {
                type = ((Class<?>) type).getGenericSuperclass();
            }
            Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
            provider = (P) PluginRegistry.getInstance().get((Class<?>) arg);
        }
        return provider;
    }

    public P getService() {
        return getProvider();
    }

    protected <T> CallbackTask<T> launchOperation(Callable<T> callable, Callback<T> callback) {
        synchronized (BaseService.class) {
            if (executor == null) {
                executor = new TaskExecutor();
            }
        }
        return executor.execute(callable, callback);
    }

    protected <T> CallbackTask<T> executeAsync(Callable<T> callable, Callback<T> callback) {
        return launchOperation(callable, callback);
    }

    protected <T> CallbackTask<T> runAsync(Callable<T> callable, Callback<T> callback) {
        return launchOperation(callable, callback);
    }
}

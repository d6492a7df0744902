/*
 * Subclasses give the endpoint and adapter interface; createAdapter builds a fresh adapter on
 * every call, so an endpoint change applies to the next call, and fails fast while the endpoint is
 * null.
 */
package app.core;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Base of the REST providers of the digital services: builds the Retrofit adapter of type A
 * against the provider's endpoint URL, over the client factory's HTTP client with the provider's
 * request interceptor and JSON bodies.
 */
public abstract class DigitalRestProvider<A> implements Provider {

    /**
     * Named after the concrete subclass, since getClass() is the runtime type.
     */
    private final ErrorLogger errorLogger = new ErrorLogger(getClass());

    /** The base URL, or null when the service is switched off. */
    public abstract String getEndpointUrl();

    public abstract Class<A> getRestAdapterType();

    public Interceptor createRequestInterceptor() {
        return new DSMRequestInterceptor();
    }

    public ErrorLogger getErrorLogger() {
        return errorLogger;
    }

    /** A new adapter over the current endpoint; an IllegalStateException when the service is off. */
    public A createAdapter() {
        String url = getEndpointUrl();
        if (url == null) {
            throw new IllegalStateException("Service not enabled: " + getClass().getSimpleName());
        }
        // newBuilder shares the base client's connection pool and settings; this interceptor runs
        // after the base client's own.
        OkHttpClient client = BaseHttpClientFactory.httpClient().newBuilder()
                .addInterceptor(createRequestInterceptor())
                .build();
        // Retrofit rejects a base URL that does not end in a slash, so endpoint URLs must end with
        // one.
        return new Retrofit.Builder().baseUrl(url).client(client)
                .addConverterFactory(GsonConverterFactory.create(ConfigManager.getInstance().getGson()))
                .build().create(getRestAdapterType());
    }
}

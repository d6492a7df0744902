/*
 * Lazily builds and caches one Retrofit service per provider. getApi builds it on first use from
 * createBuilder's base URL and Gson converter plus createHttpClient's OkHttp client. Both getApi
 * and getErrorHandler are synchronized, so concurrent first calls build only one instance.
 * Subclasses supply getBaseUrl and the API interface through any one of getApiClass,
 * getServiceClass or getApiInterface, each of which defaults to the next.
 */
package app.core;

import com.google.gson.Gson;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * A REST client: a Retrofit service of the API type against the client's base URL, over an
 * OkHttp client with the client's interceptor, JSON read and written with its Gson.
 */
public abstract class BaseHttpClientProvider<AdapterT> {

    private AdapterT api;
    private HttpAdapter errorHandler;

    public abstract String getBaseUrl();

    /** The API interface; clients give it here or as getServiceClass. */
    public Class<AdapterT> getApiClass() {
        return getServiceClass();
    }

    public Class<AdapterT> getServiceClass() {
        return getApiInterface();
    }

    public Class<AdapterT> getApiInterface() {
        // The chain of interface getters ends here with null, so a subclass overrides at least one
        // of the three.
        return null;
    }

    /** The service, made on first use. */
    public synchronized AdapterT getApi() {
        if (api == null) {
            // The HTTP client is attached here, after the builder's base URL and converter are
            // set.
            api = createApi(createBuilder().client(createHttpClient()));
        }
        return api;
    }

    /** A builder for this client's base URL and JSON converter; the HTTP client is added by the caller. */
    protected Retrofit.Builder createBuilder() {
        return new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create(buildGson()));
    }

    protected AdapterT createApi(Retrofit.Builder builder) {
        return builder.build().create(getApiClass());
    }

    public AdapterT getService() {
        return getApi();
    }

    /**
     * A plain Gson with default settings; override this to change how JSON fields are mapped.
     */
    public Gson buildGson() {
        return new Gson();
    }

    protected OkHttpClient createHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // An HTTP error reaches the caller as the exception the error handler maps it to.
        builder.addInterceptor(chain -> {
            Response response = chain.proceed(chain.request());
            // Example: a 404 answer is never returned; its body and response are wrapped in a
            // Retrofit HttpException, and the error handler turns that into the exception thrown
            // to the caller.
            if (!response.isSuccessful()) {
                throw getErrorHandler().handleError(new HttpException(retrofit2.Response.error(response.body(), response)));
            }
            return response;
        });
        // Added after the error check, so it runs inside it: the check sees the response this
        // interceptor returns.
        Interceptor interceptor = createInterceptor();
        if (interceptor != null) {
            builder.addInterceptor(interceptor);
        }
        return builder.build();
    }

    protected Interceptor createInterceptor() {
        return null;
    }

    public HttpAdapter createAdapter() {
        return new RestAdapter();
    }

    /**
     * The handler is made once, on first need, and reused afterwards.
     */
    public synchronized HttpAdapter getErrorHandler() {
        if (errorHandler == null) {
            errorHandler = createAdapter();
        }
        return errorHandler;
    }
}

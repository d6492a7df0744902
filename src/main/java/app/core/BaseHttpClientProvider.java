package app.core;

import com.google.gson.Gson;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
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
        return null;
    }

    /** The service, made on first use. */
    public synchronized AdapterT getApi() {
        if (api == null) {
            api = new Retrofit.Builder()
                    .baseUrl(getBaseUrl())
                    .client(createHttpClient())
                    .addConverterFactory(GsonConverterFactory.create(buildGson()))
                    .build()
                    .create(getApiClass());
        }
        return api;
    }

    public AdapterT getService() {
        return getApi();
    }

    public Gson buildGson() {
        return new Gson();
    }

    protected OkHttpClient createHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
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

    public synchronized HttpAdapter getErrorHandler() {
        if (errorHandler == null) {
            errorHandler = createAdapter();
        }
        return errorHandler;
    }
}

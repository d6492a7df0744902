package app.core;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Base of the REST providers of the digital services: builds the Retrofit adapter of type A
 * against the provider's endpoint URL, with the provider's request interceptor and JSON bodies.
 */
public abstract class DigitalRestProvider<A> implements Provider {
    protected static final String HTTP_TIMEOUT_KEY = "com.lanmetec.cpas.httpTimeout";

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
        int timeout = ConfigManager.getInstance().getInt(HTTP_TIMEOUT_KEY, 15 * 1000);
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(createRequestInterceptor())
                .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                .readTimeout(timeout, TimeUnit.MILLISECONDS)
                .build();
        return new Retrofit.Builder().baseUrl(url).client(client)
                .addConverterFactory(new GsonConverter(ConfigManager.getInstance().getGson()))
                .build().create(getRestAdapterType());
    }

    /** JSON bodies both ways through Gson. */
    static final class GsonConverter extends Converter.Factory {
        private static final MediaType JSON = MediaType.get("application/json; charset=UTF-8");
        private final Gson gson;

        GsonConverter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            final TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
            return new Converter<ResponseBody, Object>() {
                @Override
                public Object convert(ResponseBody body) throws IOException {
                    try {
                        return adapter.fromJson(body.charStream());
                    } finally {
                        body.close();
                    }
                }
            };
        }

        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                Annotation[] methodAnnotations, Retrofit retrofit) {
            return new Converter<Object, RequestBody>() {
                @Override
                public RequestBody convert(Object value) {
                    return RequestBody.create(JSON, gson.toJson(value));
                }
            };
        }
    }
}

/*
 * Builds the OkHttp client used by REST adapters. It starts from the parent provider's client and
 * adds a header interceptor, a sensor-data interceptor and a configurable connect timeout. It then
 * adds a wrapped TLS socket factory on API 19 and below, certificate pinning when enabled, and a
 * network logging interceptor. Subclasses supply only the base URL, while this class supplies an
 * AuthInterceptor and a RestAdapter. The static httpClient() builds the same client through an
 * anonymous subclass whose base URL is null.
 */
package app.core;

import android.os.Build;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public abstract class BaseHttpClientFactory<AdapterT> extends BaseHttpClientProvider<AdapterT> {

    protected static final String CPAS_HTTPTIMEOUT_CONFIGURATION_KEY = "com.lanmetec.cpas.httpTimeout";

     @Override
    protected okhttp3.OkHttpClient createHttpClient() {
        // Starts from the parent's client through newBuilder, so its settings are kept and the
        // additions below are layered on top of them.
        final OkHttpClient.Builder builder = super.createHttpClient().newBuilder();

        builder.addInterceptor(new HeaderInterceptor());
        builder.addInterceptor(new SensorDataInterceptor());
        // The timeout is read from ConfigManager in milliseconds; when the key is absent, the
        // default 15 * 1000 gives a 15-second connect timeout.
        builder.connectTimeout(ConfigManager.getInstance().getInt(CPAS_HTTPTIMEOUT_CONFIGURATION_KEY, 15 * 1000), TimeUnit.MILLISECONDS);

        // On API 19 and below the socket factory is wrapped in Tls12SocketFactory. If
        // getTrustManager returns null, nothing changes; if the TLS context cannot be created or
        // initialised, the stack trace is printed. In both cases the client keeps its default
        // socket factory.
        if (Build.VERSION.SDK_INT <= 19) {

            X509TrustManager trustManager = null;

            try {
                trustManager = AppUtils.getTrustManager();
                if (trustManager != null) {
                    SSLContext sslContext = null;
                    sslContext = SSLContext.getInstance("TLS");
                    sslContext.init(null, new TrustManager[]{trustManager}, null);
                    SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
                    builder.sslSocketFactory(new Tls12SocketFactory(sslSocketFactory), trustManager);
                }
            }
            catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            catch (KeyManagementException e) {
                e.printStackTrace();
            }
        }

        // Pinning is checked each time a client is built, so a change to the setting affects only
        // clients built afterwards.
        if (CertificatePinning.getInstance().isEnabled()) {
            builder.certificatePinner(CertificatePinning.getInstance().getCertificatePinner());
        }

        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();

        // The level starts at NONE, and body logging takes precedence over basic logging when both
        // flags are on.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        if (AppUtils.isBodyLoggingEnabled()) {
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        } else if (AppUtils.isBasicLoggingEnabled()) {
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        }

        // Added as a network interceptor, so it logs requests after the application interceptors
        // above have modified them.
        builder.addNetworkInterceptor(httpLoggingInterceptor);

        return builder.build();
    }

    /** The factory's HTTP client, for a REST client that builds its own requests. */
    public static OkHttpClient httpClient() {
        // The anonymous subclass exists only to reach the protected createHttpClient from a static
        // method.
        return new BaseHttpClientFactory<Object>() {
            @Override
            public String getBaseUrl() {
                return null;
            }
        }.createHttpClient();
    }

    @Override
    protected Interceptor createInterceptor() {
        return new AuthInterceptor();
    }

    @Override
    public HttpAdapter createAdapter() {
        return new RestAdapter();
    }
}

/*
 * OkHttp interceptor that rebuilds every request with orgcode, appversion and locale headers
 * before passing it down the chain.
 */
package app.core;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Response;

/** Adds the app's headers to every request: its org code, version and locale (unless the caller set one). */
public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        ConfigManager config = ConfigManager.getInstance();
        // header() replaces any header of the same name, so orgcode and appversion always come
        // from configuration, with an empty string when the key is unset. locale keeps the
        // caller's value and otherwise falls back to the device default, for example "en_US".
        return chain.proceed(chain.request().newBuilder()
                .header("orgcode", config.getString("com.lanmetec.cpas.orgcode", ""))
                .header("appversion", config.getString("com.lanmetec.cpas.app.version", ""))
                .header("locale", chain.request().header("locale") != null ? chain.request().header("locale") : Locale.getDefault().toString())
                .build());
    }
}

/*
 * Rewrites each outgoing request with three headers read from the configuration at that moment, so
 * a changed override applies from the next request on.
 */
package app.core;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Interceptor of the digital services' requests: asks for JSON and sends the app's org code and
 * version. Subclasses add their own changes in modifyRequest.
 */
public class DSMRequestInterceptor implements Interceptor {

    protected Request modifyRequest(Request request) {
        ConfigManager config = ConfigManager.getInstance();
        // header replaces any existing value of the same name. A key that is not set sends an
        // empty value rather than leaving the header out.
        return request.newBuilder()
                .header("Accept", "application/json")
                .header("X-Org-Code", config.getString("com.lanmetec.cpas.orgcode", ""))
                .header("X-App-Version", config.getString("com.lanmetec.cpas.app.version", ""))
                .build();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(modifyRequest(chain.request()));
    }
}

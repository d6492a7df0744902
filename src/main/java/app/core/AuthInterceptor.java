/*
 * Looks the token up again for each request, so a token that changes during a session is used from
 * the next request on.
 */
package app.core;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Sends the signed-in session's token with every request, once there is one, unless the caller set its own. */
public class AuthInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        String token = SessionHolder.getInstance().getToken();
        Request request = chain.request();
        // Leaves the request untouched when there is no token yet or an Authorization header is
        // already present, for example on a call that sends its own credentials.
        if (token != null && request.header("Authorization") == null) {
            // OkHttp requests are immutable, so the header is set on a rebuilt copy, replacing any
            // existing value of that name.
            request = request.newBuilder().header("Authorization", "Bearer " + token).build();
        }
        return chain.proceed(request);
    }
}

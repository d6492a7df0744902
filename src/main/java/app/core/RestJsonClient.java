/*
 * Sends JSON requests to the configured base URL and parses answers with the configured Gson. call
 * builds and runs a request synchronously; callAsync wraps call in a Callable for the shared
 * TaskExecutor. All instances share one static OkHttpClient with an in-memory cookie jar, so
 * cookies a host sets go with every later call to that host.
 */
package app.core;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * JSON over HTTP to the bank's services at "com.lanmetec.cpas.service.baseurl", over the client
 * factory's HTTP client (BaseHttpClientFactory: its headers, session token, sensor data and error
 * mapping) with the cookies the services set. Calls run on the task executor and answer on the main thread.
 */
public class RestJsonClient {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Cookies are kept per host in memory only. Each response's list replaces the earlier one for
     * that host, and all of them are lost when the process ends.
     */
    private static final Map<String, List<Cookie>> COOKIES = new ConcurrentHashMap<>();
    /**
     * newBuilder copies the factory client's settings into a new client and adds the cookie jar,
     * so the factory's own client stays without cookies.
     */
    private static final OkHttpClient CLIENT = BaseHttpClientFactory.httpClient().newBuilder()
            .cookieJar(new CookieJar() {
                @Override
                public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                    COOKIES.put(url.host(), cookies);
                }

                @Override
                public List<Cookie> loadForRequest(HttpUrl url) {
                    List<Cookie> cookies = COOKIES.get(url.host());
                    // A host that has not set cookies yet has no entry; the empty list makes
                    // OkHttp send no Cookie header.
                    return cookies == null ? Collections.<Cookie>emptyList() : cookies;
                }
            }).build();
    private static final TaskExecutor EXECUTOR = new TaskExecutor();

    /** Sends the body (none for GET) and reads the answer as the type; an error status throws. */
    public <T> T call(String method, String path, Object body, Class<T> type) throws IOException {
        String base = ConfigManager.getInstance().getString("com.lanmetec.cpas.service.baseurl", "");
        Request.Builder builder = new Request.Builder().url(base.replaceAll("/+$", "") + "/" + path.replaceAll("^/+", ""));
        builder.header("X-Install-Id", AppInfo.getInstallId());
        RequestBody requestBody = body == null ? null : RequestBody.create(JSON, ConfigManager.getInstance().getGson().toJson(body));
        // OkHttp rejects POST, PUT and PATCH without a body, so those get an empty JSON object.
        // GET and DELETE go without one, and OkHttp would reject a non-null body on a GET.
        if (requestBody == null && !"GET".equals(method) && !"DELETE".equals(method)) {
            requestBody = RequestBody.create(JSON, "{}");
        }
        builder.method(method, requestBody);
        try (Response response = CLIENT.newCall(builder.build()).execute()) {
            String text = response.body() == null ? "" : response.body().string();
            // An empty body returns null instead of being parsed, as with a 204 answer.
            return text.isEmpty() ? null : ConfigManager.getInstance().getGson().fromJson(text, type);
        }
    }

    /** As call, off the main thread, telling the callback. */
    public <T> CallbackTask<T> callAsync(final String method, final String path, final Object body, final Class<T> type, Callback<T> callback) {
        // The Callable runs call on the executor's thread; callAsync returns the CallbackTask that
        // TaskExecutor.execute gives back.
        return EXECUTOR.execute(new Callable<T>() {
            @Override
            public T call() throws Exception {
                return RestJsonClient.this.call(method, path, body, type);
            }
        }, callback);
    }
}

/*
 * Static helper that builds the URL from the configured base URL plus the path and serializes the
 * body with the config's Gson on the calling thread. It then runs the blocking call on a cached
 * thread pool. The reply body is parsed into the requested type, and the callback runs on the main
 * looper for both success and failure.
 */
package com.lanmetec.mbank.digitalreceipts.service;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.core.BaseHttpClientFactory;
import app.core.Callback;
import app.core.ConfigManager;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts JSON to the receipts back end (at com.lanmetec.cpas.service.baseurl) off the main thread, over
 * the client factory's HTTP client; answers on it.
 */
final class ReceiptsHttp {
    private static final OkHttpClient CLIENT = BaseHttpClientFactory.httpClient();
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ReceiptsHttp() {
    }

    static <T> void post(String path, String bearer, Object body, Class<T> type, Callback<T> callback) {
        // The path is appended as is: a base ending in / and the path receipts/auth/token join to
        // base + receipts/auth/token.
        String url = ConfigManager.getInstance().getString("com.lanmetec.cpas.service.baseurl", null) + path;
        String json = ConfigManager.getInstance().getGson().toJson(body);
        EXECUTOR.execute(() -> {
            Request.Builder request = new Request.Builder().url(url).post(RequestBody.create(MediaType.get("application/json"), json));
            // Only a non-null bearer adds the Authorization header.
            if (bearer != null) request.header("Authorization", "Bearer " + bearer);
            try (Response response = CLIENT.newCall(request.build()).execute()) {
                // A missing body becomes an empty string; Gson's fromJson on empty text returns
                // null, so onSuccess can receive null.
                String text = response.body() != null ? response.body().string() : "";
                T result = ConfigManager.getInstance().getGson().fromJson(text, type);
                MAIN.post(() -> callback.onSuccess(result));
            } catch (IOException | RuntimeException e) {
                MAIN.post(() -> callback.onError(e));
            }
        });
    }
}

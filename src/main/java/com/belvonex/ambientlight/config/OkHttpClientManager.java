/*
 * Sends a JSON object as a POST body through one shared OkHttpClient and delivers the outcome on
 * the main thread. postJson enqueues the call asynchronously, and OkHttp runs its callback on a
 * worker thread, where the body is read. The result is then posted through a main-looper Handler,
 * so StringCallback methods may touch views.
 */
package com.belvonex.ambientlight.config;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 网络请求：以 JSON 发送 POST，结果在主线程回调
 */
public class OkHttpClientManager {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * One client serves every request, so connections and threads are shared instead of being
     * created per call.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public interface StringCallback {
        void onFailure(Request request, IOException e);

        void onResponse(String response);
    }

    /**
     * 无论服务器返回的 HTTP 状态如何，响应内容都交给 onResponse，由调用方读取其中的 status
     */
    public static void postJson(String url, final StringCallback callback, JSONObject json) {
        final Request request = new Request.Builder()
                .url(url)
                .post(RequestBody.create(JSON, json.toString()))
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(request, e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the worker thread because string() does blocking I/O
                // and consumes the body, which can be read only once.
                final String body = response.body().string();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponse(body);
                    }
                });
            }
        });
    }
}

/*
 * Implements the update library's HttpManager with OkHttp: GET with query parameters, POST with a
 * form body, and a streamed file download. All requests share one static client and run on
 * OkHttp's threads. Each result, error and progress step is posted to the main looper through this
 * instance's Handler, so callers may touch views in their callbacks.
 */
package com.ralledex.zrf.util;

import android.os.Handler;
import android.os.Looper;

import com.vector.update_app.HttpManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 更新检查用的网络请求（OkHttp），回调都在主线程
 */
public class UpdateAppHttpUtil implements HttpManager {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());

    @Override
    public void asyncGet(String url, Map<String, String> params, Callback callBack) {
        // HttpUrl.get throws IllegalArgumentException for a URL it cannot parse, before any
        // request is made; a null params map sends the URL as given.
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                builder.addQueryParameter(e.getKey(), e.getValue());
            }
        }
        enqueue(new Request.Builder().url(builder.build()).build(), callBack);
    }

    @Override
    public void asyncPost(String url, Map<String, String> params, Callback callBack) {
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                body.add(e.getKey(), e.getValue());
            }
        }
        enqueue(new Request.Builder().url(url).post(body.build()).build(), callBack);
    }

    private void enqueue(Request request, final Callback callBack) {
        CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // String.valueOf turns a null exception message into the text "null"
                        // rather than passing null on.
                        callBack.onError(String.valueOf(e.getMessage()));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                final int code = response.code();
                String text = null;
                try {
                    // The body is read in full on OkHttp's thread and the response closed before
                    // posting, so only a String crosses to the main thread.
                    text = response.body().string();
                } catch (IOException e) {
                    text = null;
                } finally {
                    response.close();
                }
                final String body = text;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only status 200 with a readable body succeeds; any other code, 201
                        // included, becomes an error such as "HTTP 404".
                        if (code == 200 && body != null) {
                            callBack.onResponse(body);
                        } else {
                            callBack.onError("HTTP " + code);
                        }
                    }
                });
            }
        });
    }

    /** 下载文件到 path/fileName，进度为 0..1 */
    @Override
    public void download(String url, String path, String fileName, final FileCallback callback) {
        final File file = new File(path, fileName);
        // onBefore runs synchronously on the caller's thread, before the request is queued.
        callback.onBefore();
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                error(callback, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // A non-200 reply is closed and reported without creating or touching the file.
                if (response.code() != 200) {
                    response.close();
                    error(callback, "HTTP " + response.code());
                    return;
                }
                // contentLength is -1 when the server sends no length; the progress below then
                // stays 0.
                final long total = response.body().contentLength();
                try {
                    // mkdirs creates missing parent folders; the file is then written from its
                    // start, replacing any earlier content.
                    file.getParentFile().mkdirs();
                    InputStream in = response.body().byteStream();
                    FileOutputStream out = new FileOutputStream(file);
                    byte[] buf = new byte[8192];
                    long done = 0;
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                        done += n;
                        // Example: a 16384-byte body whose reads each return 8192 bytes reports
                        // 0.5 and then 1.0; each chunk posts its own Runnable, in order.
                        final float progress = total > 0 ? done / (float) total : 0f;
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onProgress(progress, total);
                            }
                        });
                    }
                    out.close();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            // Posted after every progress step, so the main thread sees the
                            // finished file after the last progress callback.
                            callback.onResponse(file);
                        }
                    });
                } catch (IOException e) {
                    error(callback, String.valueOf(e.getMessage()));
                } finally {
                    response.close();
                }
            }
        });
    }

    /**
     * Posts a download error to the main thread, where every other callback arrives.
     */
    private void error(final FileCallback callback, final String message) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(message);
            }
        });
    }
}

/*
 * Runs GET and POST requests on a worker pool. send encodes the parameter map, makes the
 * HttpURLConnection call, reads the whole body and checks the JSON envelope, then posts either
 * onSuccess or onError to the main thread. The two generic overloads take the data type from the
 * callback's anonymous subclass, while the Class overload takes it from the caller.
 */
package com.draralio.sdk.common.net;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's HTTP transport. Answers are {"code":0,"msg":"","hint":"","data":...}; data is parsed into the
 * callback's type argument and handed over on the main thread.
 */
public class YLCommonRequest {
    public static final YLCommonRequest request = new YLCommonRequest();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Two worker threads, so at most two requests run at once and later ones wait in the pool's
     * queue.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Gson gson = new Gson();

    public <T> void requestGet(String url, Map<String, String> params, YLICallBack<T> callBack) {
        send(url, params, false, callBack, typeOf(callBack));
    }

    public <T> void requestPost(String url, Map<String, String> params, YLICallBack<T> callBack) {
        send(url, params, true, callBack, typeOf(callBack));
    }

    /** Same as requestGet, for callbacks that name no type argument. */
    public <T> void requestGet(String url, Map<String, String> params, YLICallBack callBack, Class<T> type) {
        send(url, params, false, callBack, type);
    }

    /**
     * Reads the type argument of the callback class's generic superclass, so new
     * YLCallBack<MediaList>(){} yields MediaList. A callback whose superclass has no type argument
     * yields Object.class, and data is then parsed into Gson's generic maps and lists.
     */
    private static Type typeOf(Object callBack) {
        Type type = callBack.getClass().getGenericSuperclass();
        return type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
    }

    @SuppressWarnings("unchecked")
    private void send(String url, Map<String, String> params, boolean post, YLICallBack callBack, Type type) {
        executor.execute(() -> {
            try {
                Uri.Builder query = new Uri.Builder();
                // A null params map throws here, and the catch below reports it as code -1.
                for (Map.Entry<String, String> e : params.entrySet()) query.appendQueryParameter(e.getKey(), e.getValue());
                String form = query.build().getEncodedQuery();
                // An empty map gives a null encoded query, which becomes an empty string, so a GET
                // URL gets no '?' and a POST sends an empty body.
                form = form == null ? "" : form;
                // GET appends the form to the URL, so {page=2} gives url?page=2; POST keeps the
                // URL and writes the form as the body below.
                HttpURLConnection conn = (HttpURLConnection) new URL(post || form.isEmpty() ? url : url + "?" + form).openConnection();
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                if (post) {
                    conn.setDoOutput(true);
                    conn.setRequestMethod("POST");
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(form.getBytes(StandardCharsets.UTF_8));
                    }
                }
                // getResponseCode performs the request. Any status other than 200, other 2xx codes
                // included, goes to onError with the status as the code and an empty detail.
                int status = conn.getResponseCode();
                if (status != 200) {
                    MAIN.post(() -> callBack.onError(status, "http " + status, ""));
                    return;
                }
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                try (InputStream in = conn.getInputStream()) {
                    byte[] buf = new byte[8192];
                    // Copies until read reports end of stream; the whole body is then decoded as
                    // UTF-8.
                    for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
                }
                JsonObject json = JsonParser.parseString(body.toString("UTF-8")).getAsJsonObject();
                // A missing code counts as success; a body that is not a JSON object throws and
                // ends in the catch.
                int code = json.has("code") ? json.get("code").getAsInt() : 0;
                if (code != 0) {
                    String msg = json.has("msg") ? json.get("msg").getAsString() : "";
                    String hint = json.has("hint") ? json.get("hint").getAsString() : "";
                    MAIN.post(() -> callBack.onError(code, msg, hint));
                    return;
                }
                // A missing data field yields null, which is passed to onSuccess.
                Object data = gson.fromJson(json.get("data"), type);
                MAIN.post(() -> callBack.onSuccess(data));
            } catch (Exception e) {
                // Any failure in building, sending, reading or parsing reaches the callback as
                // code -1, with the exception's text as the message.
                MAIN.post(() -> callBack.onError(-1, String.valueOf(e), ""));
            }
        });
    }
}

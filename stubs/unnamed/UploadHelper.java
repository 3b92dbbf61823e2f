// Stands in for the monitoring SDK's HTTP helper: posts JSON to the report server.
package unnamed;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public final class UploadHelper {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static String buildUrl(String host) {
        return "http://" + host + "/monitor/collect/";
    }

    public static String getDirectOptions() {
        return "direct";
    }

    public static String getDefaultOptions() {
        return "default";
    }

    static okhttp3.Response execute(String url, String body) throws IOException {
        RequestBody json = RequestBody.create(MediaType.get("application/json; charset=utf-8"), body);
        return CLIENT.newCall(new Request.Builder().url(url).post(json).build()).execute();
    }

    public static Response<String> post(String url, String body) {
        try (okhttp3.Response r = execute(url, body)) {
            ResponseCache.CacheEntry entry = new ResponseCache.CacheEntry();
            Date date = r.headers().getDate("Date");
            entry.serverDate = date == null ? 0 : date.getTime();
            entry.responseHeaders = new HashMap<>();
            for (String name : r.headers().names()) {
                entry.responseHeaders.put(name, r.header(name));
            }
            if (!r.isSuccessful()) {
                return Response.ofError(new RequestError("HTTP " + r.code(), entry));
            }
            return Response.of(r.body().string(), entry);
        } catch (IOException e) {
            return Response.ofError(new RequestError(e.toString(), null));
        }
    }
}

/*
 * Carries the outcome of a request: either data with its cache entry or a RequestError, plus
 * server time, timing values, a cancel flag and extras. Success depends only on whether an error
 * is present, and ResponseCallback hands the response to success or failure handling.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.Map;

public class Response<T> {
    public static <T> Response<T> of(T result, ResponseCache.CacheEntry cacheEntry) {
        return new Response<T>(result, cacheEntry);
    }

    /**
     * 返回错误响应
     */
    public static <T> Response<T> ofError(RequestError error) {
        return new Response<T>(error);
    }


    public final T data;
    /**
     * Headers and the server date come from it.
     */
    public final ResponseCache.CacheEntry cacheEntry;
    public final RequestError error;
    public boolean cancelled = false;
    public long startTime = 0;//开始时间
    public long timeout = 0;//超时时间
    public Map<String, Object> extras;//额外的数据，需要附加进来
    public long serverTime = 0;

    public interface ResponseCallback<T> {
        void onSuccess(Response<T> response);

        void onFailure(Response<T> response);
    }

    public Response(T data, ResponseCache.CacheEntry cacheEntry) {
        this.data = data;
        this.cacheEntry = cacheEntry;
        this.error = null;
        // A null cache entry leaves serverTime at 0.
        if (cacheEntry != null) {
            this.serverTime = cacheEntry.serverDate;
        }
    }

    public Response(RequestError error) {
        this.data = null;
        this.cacheEntry = null;
        this.error = error;
        // An error response takes its server date from the response attached to the error, if
        // there is one; otherwise serverTime stays 0.
        if (this.serverTime == 0 && error != null && error.response != null) {
            this.serverTime = error.response.serverDate;
        }
    }

    /**
     * A response with null data still counts as a success; Response.of(null, entry) returns true
     * here.
     */
    public boolean isSuccess() {
        return error == null;
    }

    /**
     * These setters return this so that timeout and start time can be chained after construction.
     */
    public Response setTimeout(long timeout) {
        this.timeout = timeout;
        return this;
    }

    public Response setStartTime(long startTime) {
        this.startTime = startTime;
        return this;
    }

    public String getHeader(String key, @Nullable String defaultValue) {

        // Falls back to defaultValue when there is no cache entry, no header map or no value for
        // the key, so error responses always get the default.
        if (cacheEntry != null && cacheEntry.responseHeaders != null) {
            String value = cacheEntry.responseHeaders.get(key);
            return value == null ? defaultValue : value;
        }

        return defaultValue;
    }

    @Nullable
    public Object getExtra(String key) {
        // Returns null for a null or empty key and when no extras were attached.
        if (!TextUtils.isEmpty(key) && extras != null) {
            return extras.get(key);
        }

        return null;
    }
}

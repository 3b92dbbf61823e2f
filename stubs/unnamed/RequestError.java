// Stands in for the network library's request error, with the response it got, if any.
package unnamed;

public class RequestError extends Exception {
    public final ResponseCache.CacheEntry response;

    public RequestError(String message, ResponseCache.CacheEntry response) {
        super(message);
        this.response = response;
    }
}

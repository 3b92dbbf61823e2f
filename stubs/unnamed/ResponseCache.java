// Stands in for the network library's response cache; only its entry (server date and headers) is used.
package unnamed;

import java.util.Map;

public class ResponseCache {
    public static class CacheEntry {
        public long serverDate;
        public Map<String, String> responseHeaders;
    }
}

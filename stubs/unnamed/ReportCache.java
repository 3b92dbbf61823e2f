// Stands in for the monitoring SDK's report cache: keeps each report until it is removed after a send.
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class ReportCache {
    public static final Map<String, JSONObject> reports = new ConcurrentHashMap<>();

    public static String save(JSONObject header, Map<String, String> query, String url, JSONObject report, String options) throws JSONException {
        String id = UUID.randomUUID().toString();
        reports.put(id, new JSONObject().put("header", header).put("query", new JSONObject(query)).put("url", url)
                .put("body", new JSONObject(report.toString())).put("options", options));
        return id;
    }

    public static void remove(String id) {
        reports.remove(id);
    }
}

// Stands in for the monitoring SDK's upload addresses: the report host of MonitorSdk's config.
package unnamed;

import android.content.Context;

import org.json.JSONObject;

public final class UploadUrls {
    public static String[] get(Context context, JSONObject params) {
        return new String[]{UploadHelper.buildUrl(MonitorSdk.getConfig().getHost()) + "?aid=" + params.optString("aid")};
    }
}

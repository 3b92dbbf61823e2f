// Stands in for the monitoring SDK's device header and query parameters.
package unnamed;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public final class DeviceInfo {
    public static JSONObject getHeaderInfo(Context context) throws JSONException {
        return new JSONObject().put("os", "Android").put("os_version", Build.VERSION.RELEASE)
                .put("device_model", Build.MODEL).put("package", context.getPackageName());
    }

    public static Map<String, String> getQueryParams() {
        Map<String, String> params = new HashMap<>();
        params.put("device_platform", "android");
        params.put("os_api", String.valueOf(Build.VERSION.SDK_INT));
        return params;
    }

    public static Map<String, String> getDirectQueryParams() {
        Map<String, String> params = getQueryParams();
        params.put("direct", "1");
        return params;
    }
}

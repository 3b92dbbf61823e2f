// Stands in for the download SDK's global settings (served by the SDK's own server) and quick app handler.
package unnamed;

import org.json.JSONObject;

public final class DownloadGlobals {
    public interface QuickAppHandler {
        boolean isAvailable();
    }

    public static JSONObject settings = new JSONObject();
    public static QuickAppHandler quickAppHandler;

    public static JSONObject getSettings() {
        return settings;
    }

    public static QuickAppHandler getQuickAppHandler() {
        return quickAppHandler;
    }
}

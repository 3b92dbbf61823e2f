// Stands in for the ad download SDK's download model: its id and quick app info.
package unnamed;

public class DownloadModel {
    private final long id;
    private final QuickAppInfo quickAppInfo;

    public DownloadModel(long id, QuickAppInfo quickAppInfo) {
        this.id = id;
        this.quickAppInfo = quickAppInfo;
    }

    public long getId() {
        return id;
    }

    public QuickAppInfo getQuickAppInfo() {
        return quickAppInfo;
    }

    public static class QuickAppInfo {
        private final String openUrl;

        public QuickAppInfo(String openUrl) {
            this.openUrl = openUrl;
        }

        public String getOpenUrl() {
            return openUrl;
        }
    }
}

// Stands in for the download SDK's quick app event reporting (analytics): events are only logged.
package unnamed;

public class QuickAppReporter {
    public static QuickAppReporter instance = new QuickAppReporter();

    public static QuickAppReporter getInstance() {
        return instance;
    }

    public void sendOpenEvent(long id, int type) {
        DownloadLogger.debug("QuickAppReporter", "open " + id + " " + type, null);
    }

    public void sendResultEvent(long id, boolean success, int type) {
        DownloadLogger.debug("QuickAppReporter", "result " + id + " " + success + " " + type, null);
    }
}

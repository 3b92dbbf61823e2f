/* Stand-in for the share service's page address (a share service). */
package unnamed;

public final class UrlHelper {
    private UrlHelper() {
    }

    public static String getShareBaseUrl() {
        return "http://127.0.0.1:18090/share/";
    }
}

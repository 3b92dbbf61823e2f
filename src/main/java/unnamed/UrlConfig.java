package unnamed;

import com.pelvivel.base.app.BaseMainApp;
import com.tool.superfire.video.health.R;

/** The health web pages on the content server (setting content_server_url). */
public final class UrlConfig {
    private UrlConfig() {
    }

    /** The health entry pages: the entry's id follows. */
    public static String baseUrl() {
        return server() + "health/page/";
    }

    public static String autoLoginUrl() {
        return server() + "health/auto_login";
    }

    private static String server() {
        return BaseMainApp.getContext().getString(R.string.content_server_url);
    }
}

package unnamed;

import com.draralio.sdk.ui.web.WebActivity;
import com.pelvivel.base.app.BaseMainApp;

/** Opens a web page (route /web/web_activity) with its title. */
public final class WebNavigator {
    private WebNavigator() {
    }

    public static void openWeb(String url, String title) {
        WebActivity.start(BaseMainApp.getContext(), url, title);
    }
}

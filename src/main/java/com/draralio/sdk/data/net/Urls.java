package com.draralio.sdk.data.net;

import com.draralio.sdk.YLSdk;
import com.draralio.sdk.ui.R;

/** Addresses of the SDK's content and comment services, below the setting content_server_url. */
public final class Urls {
    private Urls() {
    }

    private static String base() {
        return YLSdk.context().getString(R.string.content_server_url) + "ylsdk/";
    }

    public static String getCommonUrl(Path path) {
        return base() + path.getPath();
    }

    public static String getCommentUrl(Path path) {
        return base() + path.getPath();
    }
}

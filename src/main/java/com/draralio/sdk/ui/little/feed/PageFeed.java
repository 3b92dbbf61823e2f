/*
 * Base for feeds read page by page from one server path. Each request sets the page counter,
 * merges the subclass parameters with pg and sz, and hands the built URL to requestData.
 * Subclasses choose the path and may add parameters or change the first page and the page size.
 */
package com.draralio.sdk.ui.little.feed;

import com.draralio.sdk.data.entity.MediaList;
import com.draralio.sdk.data.net.Path;
import com.draralio.sdk.data.net.Urls;
import com.draralio.sdk.data.net.YLCallBack;
import com.draralio.sdk.ui.little.LittleModel;
import com.draralio.sdk.ui.little.LittlePageConfig;

import java.util.HashMap;
import java.util.Map;

/** A feed read page by page from one server path: load more asks for the next page, the others for the first. */
public abstract class PageFeed extends LittleModel {
    public int page;

    protected abstract Path path();

    protected void putParams(Map<String, String> params, LittlePageConfig config) {
    }

    protected int firstPage(LittlePageConfig config) {
        return 1;
    }

    protected int pageSize() {
        return 10;
    }

    @Override
    public void requestPage(int mode, YLCallBack<MediaList> callBack, LittlePageConfig config) {
        // Mode 0 loads more, so page 3 becomes 4. Any other mode restarts at firstPage(), which is
        // 1 by default.
        page = mode == 0 ? page + 1 : firstPage(config);
        Map<String, String> params = new HashMap<>();
        putParams(params, config);
        // pg and sz are put after the subclass parameters, so they override any keys of the same
        // name.
        params.put("pg", String.valueOf(page));
        params.put("sz", String.valueOf(pageSize()));
        requestData(Urls.getCommonUrl(path()), params, callBack);
    }
}

/*
 * Pages the search results for the config's keyword and video type from VIDEO_SEARCH, 8 a page.
 */
package com.draralio.sdk.ui.little.feed;

import com.draralio.sdk.data.net.Path;
import com.draralio.sdk.ui.little.LittlePageConfig;

import java.util.Map;

/** The search results after the pages the search screen has shown. */
public class SearchFeed extends PageFeed {
    @Override
    protected Path path() {
        return Path.VIDEO_SEARCH;
    }

    @Override
    protected void putParams(Map<String, String> params, LittlePageConfig config) {
        params.put("keyword", config.keyword);
        params.put("video_type", String.valueOf(config.videoType));
    }

    @Override
    protected int firstPage(LittlePageConfig config) {
        // Example: with nowPage 2 already shown, a refresh asks for page 3 and load more then goes
        // on to page 4.
        return config.nowPage + 1;
    }

    @Override
    protected int pageSize() {
        return 8;
    }
}

/*
 * Reads videos related to the one whose id is the config's ownerId, from VIDEO_RELATE, with
 * PageFeed's default first page and page size.
 */
package com.draralio.sdk.ui.little.relate;

import com.draralio.sdk.data.net.Path;
import com.draralio.sdk.ui.little.LittlePageConfig;
import com.draralio.sdk.ui.little.feed.PageFeed;

import java.util.Map;

/** Videos related to one video (config ownerId). */
public class RelateFeed extends PageFeed {
    @Override
    protected Path path() {
        return Path.VIDEO_RELATE;
    }

    @Override
    protected void putParams(Map<String, String> params, LittlePageConfig config) {
        params.put("id", config.ownerId);
    }
}

/*
 * Reads an album's videos from VIDEO_ALBUM, sending the config's ownerId as id, 100 a page instead
 * of PageFeed's 10.
 */
package com.draralio.sdk.ui.little.feed;

import com.draralio.sdk.data.net.Path;
import com.draralio.sdk.ui.little.LittlePageConfig;

import java.util.Map;

/** The videos of one album (config ownerId). */
public class AlbumFeed extends PageFeed {
    @Override
    protected Path path() {
        return Path.VIDEO_ALBUM;
    }

    @Override
    protected void putParams(Map<String, String> params, LittlePageConfig config) {
        params.put("id", config.ownerId);
    }

    @Override
    protected int pageSize() {
        return 100;
    }
}

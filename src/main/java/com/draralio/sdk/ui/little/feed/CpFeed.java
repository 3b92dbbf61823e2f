/*
 * Reads a creator's videos from VIDEO_CP, sending the config's ownerId as id, with PageFeed's
 * first page 1 and page size 10.
 */
package com.draralio.sdk.ui.little.feed;

import com.draralio.sdk.data.net.Path;
import com.draralio.sdk.ui.little.LittlePageConfig;

import java.util.Map;

/** The videos of one creator (config ownerId). */
public class CpFeed extends PageFeed {
    @Override
    protected Path path() {
        return Path.VIDEO_CP;
    }

    @Override
    protected void putParams(Map<String, String> params, LittlePageConfig config) {
        params.put("id", config.ownerId);
    }
}

package com.draralio.sdk.ui.little.feed;

import com.draralio.sdk.data.entity.MediaList;
import com.draralio.sdk.data.net.Path;
import com.draralio.sdk.data.net.YLCallBack;
import com.draralio.sdk.ui.little.LittlePageConfig;
import com.draralio.sdk.ui.little.topic.TopicFeed;

/** The recommended feed; it also fetches the topic list once when topics are on. */
public class DefaultFeed extends PageFeed {
    @Override
    protected Path path() {
        return Path.VIDEO_UGC_FEED;
    }

    @Override
    public void requestPage(int mode, YLCallBack<MediaList> callBack, LittlePageConfig config) {
        if (topicList == null && TopicFeed.isTopicEnabled()) requestTopicList(config);
        super.requestPage(mode, callBack, config);
    }
}

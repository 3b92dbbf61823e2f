package com.draralio.sdk.ui.little.topic;

import com.draralio.sdk.data.entity.MediaList;
import com.draralio.sdk.data.net.YLCallBack;
import com.draralio.sdk.ui.little.LittleModel;
import com.draralio.sdk.ui.little.LittlePageConfig;

import java.util.ArrayList;

/** A topic page shows the videos its config brings; there is nothing more to load. */
public class TopicFeed extends LittleModel {
    public static boolean isTopicEnabled() {
        return true;
    }

    /** Videos between two hot rows. */
    public static int getHotInterval() {
        return 4;
    }

    @Override
    public void requestPage(int mode, YLCallBack<MediaList> callBack, LittlePageConfig config) {
        callBack.onSuccess(new MediaList(new ArrayList<>()));
    }
}

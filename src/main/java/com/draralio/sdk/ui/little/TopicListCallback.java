package com.draralio.sdk.ui.little;

import com.draralio.sdk.data.entity.TopicList;
import com.draralio.sdk.data.net.YLCallBack;

/** Keeps the topic list on the feed that asked for it, then marks the hot rows. */
public class TopicListCallback extends YLCallBack<TopicList> {
    private final LittleModel model;

    public TopicListCallback(LittleModel model) {
        this.model = model;
    }

    @Override
    public void onSuccess(TopicList data) {
        model.topicList = data;
        ((LittleVideoPresenter) LittleModel.presenterOf(model)).refreshHotPositions();
    }

    @Override
    public void onError(int code, String msg, String hint) {
    }
}

/*
 * Finds the topic with the given id in the presenter's topic list, looks up the list index of that
 * topic's first video, scrolls there, and selects that page 10 ms later.
 */
package com.draralio.sdk.ui.little;

import android.text.TextUtils;

import com.draralio.sdk.data.entity.MediaInfo;
import com.draralio.sdk.data.entity.TopicList;

import java.util.List;

/**
 * 滚动到某个话题
 */
public class ScrollToTopicTask implements Runnable {
    public final LittleVideoPresenter presenter;
    public final String topicId;

    public ScrollToTopicTask(LittleVideoPresenter presenter, String topicId) {
        this.presenter = presenter;
        this.topicId = topicId;
    }

    @Override
    public void run() {
        TopicList topicList = presenter.getTopicList();
        if (topicList != null && topicList.getTopicList() != null) {
            for (TopicList.TopicEntity entity : topicList.getTopicList()) {
                // TextUtils.equals also treats two nulls as equal; the loop goes on after a match,
                // so every topic with this id starts its own scroll.
                if (TextUtils.equals(entity.getTopic_id(), topicId)) {
                    List<MediaInfo> list = entity.getVideo_list();
                    // A topic with a null or empty video list is skipped, and no scroll happens
                    // for it.
                    if (list != null && !list.isEmpty()) {
                        int index = presenter.findVideoIndex(list.get(0).getVideo_id());
                        presenter.getUi().get().recyclerView.scrollToPosition(index);
                        presenter.getUi().get().recyclerView.postDelayed(new ScrollToTopicPositionTask(this, index), 10);
                    }
                }
            }
        }
    }
}

/*
 * Opens the current topic's videos in a new little-video screen: after tracking the click, it
 * builds a TOPIC-type LittlePageConfig from presenter data, starts YLLittleVideoActivity, and then
 * reports a TOPIC_CLICK event.
 */
package com.draralio.sdk.ui.little;

import android.view.View;

import com.bytedance.applog.tracker.Tracker;
import com.draralio.sdk.reprotlib.ReporterEngine;
import com.draralio.sdk.reprotlib.body.UserEvent;

public class TopicClickListener implements View.OnClickListener {
    public final YLLittleVideoFragment fragment;

    public TopicClickListener(YLLittleVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Tracker.onClick(v);
        // With no topic videos or no attached activity there is nothing to open, so the click is
        // ignored and no event is reported.
        if (fragment.presenter.getTopicVideos() == null || fragment.getActivity() == null)
            return;
        // Ads are turned off for the topic page, which starts at the topic's first video id.
        LittlePageConfig littlePageConfig = new LittlePageConfig()
                .setAdEnable(false)
                .setLittleType(YLLittleType.TOPIC)
                .setExtra(fragment.presenter.getTopicList())
                .setNowVideoId(fragment.presenter.getTopicFirstVideoId())
                .setMediaList(fragment.presenter.getTopicVideos());
        YLLittleVideoActivity.start(fragment.getActivity(), littlePageConfig);

        // The event is reported only when a current topic exists, because its topic id is sent
        // with the event.
        if (fragment.presenter.getCurrentTopic() != null) {
            ReporterEngine.instance().reportTopicEvent(UserEvent.TOPIC_CLICK, "feed",
                    fragment.presenter.getCurrentTopic().getTopic_id());
        }
    }
}

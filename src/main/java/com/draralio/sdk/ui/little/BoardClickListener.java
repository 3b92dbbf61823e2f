/*
 * Handles a click on the board view: it records the click with the tracker, reports a BOARD_CLICK
 * topic event, and then opens a TopicDialog for the presenter's current video with the presenter's
 * topic list.
 */
package com.draralio.sdk.ui.little;

import android.view.View;

import com.bytedance.applog.tracker.Tracker;
import com.draralio.sdk.reprotlib.ReporterEngine;
import com.draralio.sdk.reprotlib.body.UserEvent;
import com.draralio.sdk.ui.little.topic.TopicDialog;

public class BoardClickListener implements View.OnClickListener {
    public final YLLittleVideoFragment fragment;

    public BoardClickListener(YLLittleVideoFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        Tracker.onClick(v);
        ReporterEngine.instance().reportTopicEvent(UserEvent.BOARD_CLICK, "topicfeed", "");
        TopicDialog dialog = new TopicDialog(fragment.getActivity());
        // Requires the presenter to have a current media when the click arrives.
        dialog.setVideoId(fragment.presenter.getCurrentMedia().getVideo_id());
        dialog.setType(2);
        dialog.setTopicList(fragment.presenter.getTopicList());
        dialog.show();
    }
}

/*
 * Lists the topics of a TopicList as tappable rows. show() rebuilds the rows from the current list
 * each time it runs. Tapping a row closes the dialog, opens a TOPIC feed screen with ads off that
 * holds the topic's videos and starts at the first one, and reports a topic click. setType only
 * chooses the source label of that report.
 */
package com.draralio.sdk.ui.little.topic;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draralio.sdk.data.entity.TopicList;
import com.draralio.sdk.reprotlib.ReporterEngine;
import com.draralio.sdk.reprotlib.body.UserEvent;
import com.draralio.sdk.ui.little.LittlePageConfig;
import com.draralio.sdk.ui.little.YLLittleType;
import com.draralio.sdk.ui.little.YLLittleVideoActivity;

/** The topic board: one row per topic; a row opens that topic's page at its first video. */
public class TopicDialog extends Dialog {
    private String videoId;
    private int type;
    private TopicList topicList;

    public TopicDialog(Context context) {
        super(context);
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTopicList(TopicList topicList) {
        this.topicList = topicList;
    }

    @Override
    public void show() {
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        // A missing list, or a list without topics, shows an empty dialog instead of failing.
        if (topicList != null && topicList.getTopicList() != null) {
            for (TopicList.TopicEntity topic : topicList.getTopicList()) {
                TextView row = new TextView(getContext());
                row.setText("#" + topic.getTitle());
                // These padding values are pixels, not dp, so the row spacing varies with screen
                // density.
                row.setPadding(40, 30, 40, 30);
                row.setOnClickListener(v -> open(topic));
                list.addView(row);
            }
        }
        setContentView(list);
        super.show();
    }

    private void open(TopicList.TopicEntity topic) {
        dismiss();
        // A topic with no videos only closes the dialog, because there is no first video to open.
        if (topic.getVideo_list() == null || topic.getVideo_list().isEmpty()) return;
        YLLittleVideoActivity.start(getContext(), new LittlePageConfig().setAdEnable(false)
                .setLittleType(YLLittleType.TOPIC).setExtra(topicList)
                .setNowVideoId(topic.getVideo_list().get(0).getVideo_id()).setMediaList(topic.getVideo_list()));
        // A type of 2 reports "topicfeed"; any other value, including the default 0, reports
        // "feed".
        ReporterEngine.instance().reportTopicEvent(UserEvent.TOPIC_CLICK, type == 2 ? "topicfeed" : "feed", topic.getTopic_id());
    }
}

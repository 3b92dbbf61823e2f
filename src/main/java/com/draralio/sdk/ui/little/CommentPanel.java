/*
 * Shows a video's comments in a panel and posts new ones. show() stores the presenter and the
 * video, clears the old rows, makes the panel visible and fetches comments, adding one text row
 * per comment in the answer. The send button posts the trimmed input; on success it clears the
 * box, appends the returned comment and calls the presenter's updateCommentCount(true). close()
 * only hides the panel, so the rows stay until the next show().
 */
package com.draralio.sdk.ui.little;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draralio.sdk.common.net.YLCommonRequest;
import com.draralio.sdk.data.entity.MediaInfo;
import com.draralio.sdk.data.entity.comment.CommentList;
import com.draralio.sdk.data.entity.comment.CommentParams;
import com.draralio.sdk.data.net.Path;
import com.draralio.sdk.data.net.Urls;
import com.draralio.sdk.data.net.YLCallBack;
import com.draralio.sdk.ui.R;

import java.util.Map;

/** The comment panel of a video: its comments and a box to add one. */
public class CommentPanel extends LinearLayout {
    private LittleVideoPresenter presenter;
    private MediaInfo media;
    private LinearLayout list;
    private EditText input;

    public CommentPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The four views are looked up after inflation, so the panel must come from a layout that
        // holds these ids.
        list = findViewById(R.id.yl_comment_list);
        input = findViewById(R.id.yl_comment_input);
        findViewById(R.id.yl_comment_send).setOnClickListener(v -> send());
        findViewById(R.id.yl_comment_close).setOnClickListener(v -> close());
    }

    public void show(LittleVideoPresenter presenter, MediaInfo info) {
        this.presenter = presenter;
        media = info;
        list.removeAllViews();
        setVisibility(VISIBLE);
        Map<String, String> map = CommentParams.getBaseParams();
        map.put("video_id", info.getVideo_id());
        map.put("last_comment_id", "");
        // Only page 1 is ever asked for here; no later page of comments is requested.
        map.put("pg", "1");
        YLCommonRequest.request.requestGet(Urls.getCommentUrl(Path.COMMENT_COMMENT_LIST), CommentParams.getSignedMap(map), new YLCallBack<CommentList>() {
            @Override
            public void onSuccess(CommentList data) {
                // A null list adds no rows, so the panel stays empty after the clear above.
                if (data.getList() != null) for (CommentList.Comment c : data.getList()) addRow(c.getNick(), c.getContent());
            }

            @Override
            public void onError(int code, String msg, String hint) {
            }
        });
    }

    private void addRow(String nick, String content) {
        TextView row = new TextView(getContext());
        // The full-width colon sits between the nick and the content, all in one plain TextView
        // per comment.
        row.setText(nick + "：" + content);
        list.addView(row);
    }

    private void send() {
        String text = input.getText().toString().trim();
        // Blank or whitespace-only input sends nothing, and neither does a panel that has never
        // been shown, because no video is set yet.
        if (TextUtils.isEmpty(text) || media == null) return;
        Map<String, String> map = CommentParams.getBaseParams();
        map.put("video_id", media.getVideo_id());
        map.put("content", text);
        YLCommonRequest.request.requestPost(Urls.getCommentUrl(Path.COMMENT_ADD), CommentParams.getSignedMap(map), new YLCallBack<CommentList.Comment>() {
            @Override
            public void onSuccess(CommentList.Comment c) {
                input.setText("");
                addRow(c.getNick(), c.getContent());
                // This is the presenter handed to the most recent show() call.
                presenter.updateCommentCount(true);
            }

            @Override
            public void onError(int code, String msg, String hint) {
                // Only a non-empty hint is toasted, and the typed text stays in the box so it can
                // be sent again.
                if (!TextUtils.isEmpty(hint)) presenter.showToast(hint);
            }
        });
    }

    public void close() {
        setVisibility(GONE);
    }
}

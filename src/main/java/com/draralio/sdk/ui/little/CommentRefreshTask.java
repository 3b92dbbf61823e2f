/*
 * Rebinds just the comment part of one feed item, queued by the presenter's refreshCommentItem
 * after a comment count changes. A position past the end of the list is skipped. So is an item
 * whose view holder is not laid out at the moment, because findViewHolderForAdapterPosition then
 * yields no LittleVideoViewHolder. No adapter notification is sent; the visible holder is updated
 * directly.
 */
package com.draralio.sdk.ui.little;

import androidx.recyclerview.widget.RecyclerView;

import com.draralio.sdk.data.entity.MediaInfo;
import com.draralio.sdk.ui.R;

import java.util.ArrayList;
import java.util.List;

public class CommentRefreshTask implements Runnable{
    private final LittleVideoPresenter presenter;
    private final int position;

    public CommentRefreshTask(LittleVideoPresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public void run() {
        if (position < presenter.getMediaItems().size()) {
            RecyclerView v = presenter.getFragment().recyclerView;
            RecyclerView.ViewHolder holder = v.findViewHolderForAdapterPosition(position);
            if (holder instanceof LittleVideoViewHolder) {
                // 传入指定标记，更新评论的Item
                List<Object> payloads = new ArrayList<>();
                // The one-element payload list is what bindPayload receives to tell which part of
                // the item to update.
                payloads.add(R.id.yl_payload_comment);
                ((LittleVideoViewHolder) holder).bindPayload((MediaInfo) presenter.getMediaItems().get(position),
                        presenter.getMediaItems(), payloads);
            }
        }
    }
}

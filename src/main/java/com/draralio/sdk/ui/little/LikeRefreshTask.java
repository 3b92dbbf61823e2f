/*
 * Rebinds just the like part of one feed item, queued by the presenter's refreshLikeItem after a
 * like is toggled or fetched. A position past the end of the list is skipped. So is an item whose
 * view holder is not currently laid out, since no LittleVideoViewHolder is then found. The adapter
 * is not notified; the visible holder is updated in place.
 */
package com.draralio.sdk.ui.little;

import androidx.recyclerview.widget.RecyclerView;

import com.draralio.sdk.data.entity.MediaInfo;
import com.draralio.sdk.ui.R;

import java.util.ArrayList;
import java.util.List;

public class LikeRefreshTask implements Runnable {
    private final LittleVideoPresenter presenter;
    private final int position;

    public LikeRefreshTask(LittleVideoPresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public void run() {
        if (position < presenter.getMediaItems().size()) {
            RecyclerView v = presenter.getFragment().recyclerView;
            RecyclerView.ViewHolder holder = v.findViewHolderForAdapterPosition(position);
            if (holder instanceof LittleVideoViewHolder) {
                // 传入指定标记，更新点赞的Item
                List<Object> payloads = new ArrayList<>();
                // bindPayload receives this one-id list and uses it to limit the update to the
                // like views.
                payloads.add(R.id.yl_payload_like);
                ((LittleVideoViewHolder) holder).bindPayload((MediaInfo) presenter.getMediaItems().get(position),
                        presenter.getMediaItems(), payloads);
            }
        }
    }
}

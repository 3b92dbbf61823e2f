/*
 * Ties item visibility to playback and reporting: a video holder entering the window triggers a
 * play report for its position and data, and one leaving it lets the player engine check whether
 * to stop that media.
 */
package com.draralio.sdk.ui.little;

import com.draralio.sdk.common.ui.recycle.BaseViewHolder;
import com.draralio.sdk.common.ui.recycle.ViewAttachedToWindowListener;
import com.draralio.sdk.data.entity.MediaInfo;

public class VideoAttachListener implements ViewAttachedToWindowListener<BaseViewHolder<MediaInfo>> {
    public final YLLittleVideoFragment fragment;

    public VideoAttachListener(YLLittleVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder<MediaInfo> holder) {
        fragment.presenter.reportPlay(holder.getAdapterPosition(), holder.getData());
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder<MediaInfo> holder) {
        // Holders with no bound data are skipped, so checkStop is called only with real media.
        if (holder.getData() != null) {
            fragment.playerEngine.checkStop(holder.getData());
        }
    }
}

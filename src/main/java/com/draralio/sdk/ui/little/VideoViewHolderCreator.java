/*
 * Supplies video view holders for the list, taking a pooled LittleVideoViewHolder from the
 * fragment's videoHolderCache when one is available and otherwise constructing a new one.
 */
package com.draralio.sdk.ui.little;

import android.content.Context;
import android.view.ViewGroup;

import com.draralio.sdk.common.ui.recycle.BaseViewHolder;
import com.draralio.sdk.common.ui.recycle.IViewHolderCreator;
import com.draralio.sdk.data.entity.MediaInfo;

public class VideoViewHolderCreator implements IViewHolderCreator<MediaInfo> {
    public final YLLittleVideoFragment fragment;

    public VideoViewHolderCreator(YLLittleVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public BaseViewHolder<MediaInfo> createViewHolder(Context context, ViewGroup parent, int viewType) {
        LittleVideoViewHolder holder = null;
        if (!fragment.videoHolderCache.isEmpty()) {
            holder = fragment.videoHolderCache.removeLast();
        }
        if (holder == null) {
            holder = new LittleVideoViewHolder(context, parent);
        }
        // Mode and type are set on every holder, whether recycled or new, so a cached holder picks
        // up the presenter's current album view state and little type.
        holder.setMode(fragment.presenter.getAlbumViewState());
        holder.setType(fragment.presenter.getLittleType());
        return holder;
    }
}

/*
 * Splits item taps into double and single clicks: a double click likes an unliked video and
 * reports the like, while a single click pauses, resumes or starts playback the way
 * VideoItemClickListener does, but without asking the presenter first.
 */
package com.draralio.sdk.ui.little;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.draralio.sdk.common.ui.inter.OnItemMultiClickListener;
import com.draralio.sdk.data.entity.MediaInfo;
import com.draralio.sdk.player.ylplayer.PlayerState;
import com.draralio.sdk.reprotlib.ReporterEngine;
import com.draralio.sdk.reprotlib.body.UserEvent;
import com.draralio.sdk.ui.R;

public class VideoMultiClickListener implements OnItemMultiClickListener {
    public final YLLittleVideoFragment fragment;

    public VideoMultiClickListener(YLLittleVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDoubleClick(View v, int p, Object o) {
        MediaInfo info = (MediaInfo) o;
        likeVideo(v, p, info);
    }

    public void likeVideo(View v, int p, MediaInfo info) {
        // Double-clicking a video that is already liked does nothing, so this gesture can like but
        // never unlike; the event is reported before the presenter toggles the like.
        if (!info.isLike()) {
            ReporterEngine.instance().reportUserEvent(UserEvent.CLICK_LIKE, info.getProvider().getId(), info.getVideo_id(), 2);
            fragment.presenter.toggleLike(p, info);
        }
    }

    @Override
    public void onSingleClick(View v, int p, Object o) {
        MediaInfo info = (MediaInfo) o;
        togglePlayback(v, p, info);
    }

    public void togglePlayback(View v, int p, MediaInfo info) {
        // If no player engine exists, a single click is ignored.
        if (fragment.playerEngine != null) {
            // PAUSE resumes the video, START or RESUME pauses it, and any other state starts
            // playback of this item.
            if (fragment.playerEngine.getPlayerState() == PlayerState.PAUSE) {
                fragment.resumeVideo();
            } else if (fragment.playerEngine.getPlayerState() == PlayerState.START ||
                    fragment.playerEngine.getPlayerState() == PlayerState.RESUME) {
                fragment.pauseVideo();
            } else {//未在播放，点击则播放
                // The holder lookup returns null for a position that is not currently laid out,
                // and in that case nothing plays.
                RecyclerView.ViewHolder holder = fragment.recyclerView.findViewHolderForAdapterPosition(p);
                if (holder != null)
                    fragment.playerEngine.play(info, holder.itemView, R.id.little_video_cover);
            }
        }
    }
}

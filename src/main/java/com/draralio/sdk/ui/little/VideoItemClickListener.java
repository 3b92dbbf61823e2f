/*
 * Handles a tap on a video item: the presenter gets the first chance, and only when it declines
 * does the tap pause, resume or start playback through the fragment and player engine.
 */
package com.draralio.sdk.ui.little;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.draralio.sdk.common.ui.inter.OnItemClickListener;
import com.draralio.sdk.data.entity.MediaInfo;
import com.draralio.sdk.player.ylplayer.PlayerState;
import com.draralio.sdk.ui.R;

public class VideoItemClickListener implements OnItemClickListener {
    public final YLLittleVideoFragment fragment;

    public VideoItemClickListener(YLLittleVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v, int p, Object o) {
        MediaInfo info = (MediaInfo) o;
        handleItemClick(v, p, info);
    }

    public void handleItemClick(View v, int p, MediaInfo info) {
        // A true result means the presenter consumed the tap, so the player state is left as it
        // is.
        if (!fragment.presenter.handleItemClick(v, p, info)) {
            // With no player engine yet, a tap the presenter did not consume does nothing.
            if (fragment.playerEngine != null) {
                if (fragment.playerEngine.getPlayerState() == PlayerState.PAUSE) {//点按恢复
                    fragment.resumeVideo();
                } else if (fragment.playerEngine.getPlayerState() == PlayerState.START ||
                        fragment.playerEngine.getPlayerState() == PlayerState.RESUME) {//点按暂停
                    fragment.pauseVideo();
                } else {//未在播放，点击则播放
                    // In any state other than PAUSE, START or RESUME, playback starts on the
                    // tapped item's cover view, but only if that item's holder is currently laid
                    // out.
                    RecyclerView.ViewHolder holder = fragment.recyclerView.findViewHolderForAdapterPosition(p);
                    if (holder != null)
                        fragment.playerEngine.play(info, holder.itemView, R.id.little_video_cover);
                }
            }
        }
    }
}

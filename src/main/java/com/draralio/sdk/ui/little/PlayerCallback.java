/*
 * Player callback that advances the little-video feed: a completed video makes the presenter play
 * the next one, and a loop count reaching the stored limit moves the fragment to the next video.
 */
package com.draralio.sdk.ui.little;

import com.draralio.sdk.data.DataPreference;
import com.draralio.sdk.player.ylplayer.callback.OnSimplePlayerCallBack;

public class PlayerCallback extends OnSimplePlayerCallBack {
    public final YLLittleVideoFragment fragment;

    public PlayerCallback(YLLittleVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(String videoID, String sspVid, String reqId) {
        super.onComplete(videoID, sspVid, reqId);
        fragment.presenter.playNext();
    }

    @Override
    public void onLoopComplete(String videoID, String sspVid, String reqId, int p) {
        int loopNum = DataPreference.getLoopNum();
        // A loop limit of zero or less turns auto-advance off; with a limit of 3, the switch
        // happens once p reaches 3 or more.
        if (loopNum > 0 && loopNum <= p) {
            fragment.playNextVideo();
        }
    }
}

/*
 * When a dialog closes, reapplies the global video-loop setting from YLPlayerConfig to the
 * fragment's player engine, and does nothing if no engine exists yet.
 */
package com.draralio.sdk.ui.little;

import android.content.DialogInterface;

import com.draralio.sdk.player.ylplayer.YLPlayerConfig;

public class LoopDismissListener implements DialogInterface.OnDismissListener {
    public final YLLittleVideoFragment fragment;

    public LoopDismissListener(YLLittleVideoFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        if (fragment.playerEngine != null) {
            fragment.playerEngine.videoLoop(YLPlayerConfig.config().isVideoLoop());
        }
    }
}

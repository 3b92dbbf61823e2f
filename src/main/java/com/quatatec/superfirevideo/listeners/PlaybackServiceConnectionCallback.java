/*
 * Callback that receives the IServicePlayer once the playback service connects.
 */
package com.quatatec.superfirevideo.listeners;

import com.quatatec.superfirevideo.player.IServicePlayer;

public interface PlaybackServiceConnectionCallback {
    void onServiceConnected(IServicePlayer player);
}

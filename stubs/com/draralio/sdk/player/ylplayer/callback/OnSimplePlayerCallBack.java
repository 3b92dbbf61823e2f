/* Stand-in for the SDK's video player engine (not available): its playback callback. */
package com.draralio.sdk.player.ylplayer.callback;

public class OnSimplePlayerCallBack {
    public void onComplete(String videoID, String sspVid, String reqId) {
    }

    public void onLoopComplete(String videoID, String sspVid, String reqId, int loopCount) {
    }
}

/* Stand-in for the SDK's video player engine (not available): its loop-mode setting. */
package com.draralio.sdk.player.ylplayer;

public class YLPlayerConfig {
    private static final YLPlayerConfig CONFIG = new YLPlayerConfig();
    private boolean videoLoop;

    public static YLPlayerConfig config() {
        return CONFIG;
    }

    public boolean isVideoLoop() {
        return videoLoop;
    }

    public void setVideoLoop(boolean videoLoop) {
        this.videoLoop = videoLoop;
    }
}

/*
 * Stand-in for the SDK's video player engine (native decoder, not available). It decodes nothing: it keeps
 * which media plays, paused or not, loop mode, the pre-played and pre-loaded media,
 * and reports completion through complete(), which the decoder would call at a video's end.
 */
package com.draralio.sdk.player.ylplayer.engine;

import android.view.View;

import com.draralio.sdk.data.entity.MediaInfo;
import com.draralio.sdk.player.ylplayer.PlayerState;
import com.draralio.sdk.player.ylplayer.callback.OnSimplePlayerCallBack;

import java.util.ArrayList;
import java.util.List;

public class YLMultiPlayerEngine {
    private MediaInfo media;
    private MediaInfo prePlayed;
    private boolean loop;
    private int loops;
    private PlayerState state = PlayerState.IDLE;
    private OnSimplePlayerCallBack callBack;

    public static boolean isLowPhone() {
        return Runtime.getRuntime().maxMemory() < 128L * 1024 * 1024;
    }

    public void setCallBack(OnSimplePlayerCallBack callBack) {
        this.callBack = callBack;
    }

    public void play(MediaInfo info, View itemView, int anchorViewId) {
        media = info;
        loops = 0;
        state = PlayerState.START;
    }

    public void prePlay(MediaInfo info) {
        prePlayed = info;
    }

    public void changeAnchorView(View itemView, int anchorViewId) {
    }

    public void pause() {
        if (state == PlayerState.START || state == PlayerState.RESUME) state = PlayerState.PAUSE;
    }

    public void resume() {
        if (state == PlayerState.PAUSE) state = PlayerState.RESUME;
    }

    public void resumeForce() {
        if (media != null) state = PlayerState.RESUME;
    }

    public void stop() {
        media = null;
        state = PlayerState.IDLE;
    }

    public void checkStop(MediaInfo info) {
        if (info.equals(media)) stop();
    }

    public void videoLoop(boolean loop) {
        this.loop = loop;
    }

    /** The end of the playing video: loops again in loop mode, otherwise completes. */
    public void complete() {
        if (media == null) return;
        String id = media.getVideo_id();
        if (loop) {
            loops++;
            if (callBack != null) callBack.onLoopComplete(id, "", "", loops);
        } else {
            state = PlayerState.COMPLETE;
            if (callBack != null) callBack.onComplete(id, "", "");
        }
    }

    public PlayerState getPlayerState() {
        return state;
    }

    public MediaInfo getCurrentMedia() {
        return media;
    }

    public MediaInfo getPrePlayed() {
        return prePlayed;
    }

    public static class PreVideo {
        private static final PreVideo INSTANCE = new PreVideo();
        private final List<String> loaded = new ArrayList<>();

        public static PreVideo instance() {
            return INSTANCE;
        }

        public void preLoadVideo(MediaInfo info) {
            if (!loaded.contains(info.getVideo_id())) loaded.add(info.getVideo_id());
        }

        public List<String> getLoaded() {
            return loaded;
        }
    }
}

/*
 * One shared settings object read by the video feed. The share callback is the only host hook that
 * can be set. The like, avatar and feed callbacks are always null, every display switch returns
 * true, and the comment type is fixed to the list.
 */
package com.draralio.sdk.ui.configs;

import android.content.Context;

import com.draralio.sdk.data.entity.MediaInfo;

/** Integration settings of the video feed and the host app's callbacks (each may be null). */
public class LittleVideoConfig {
    /**
     * Created eagerly, so getInstance returns the same object from any thread.
     */
    private static final LittleVideoConfig INSTANCE = new LittleVideoConfig();
    private ShareCallback shareCallback;

    public static LittleVideoConfig getInstance() {
        return INSTANCE;
    }

    public OnLikeCallback getLikeCallback() {
        return null;
    }

    public OnAvatarClickListener getOnAvatarClickListener() {
        return null;
    }

    public ShareCallback getShareCallback() {
        return shareCallback;
    }

    /**
     * Stored on the shared instance, so it lasts for the life of the process until it is replaced
     * or set to null.
     */
    public void setShareCallback(ShareCallback shareCallback) {
        this.shareCallback = shareCallback;
    }

    public LittleVideoCallBack getLittleVideoCallBack() {
        return null;
    }

    public boolean showPlayerAvatar() {
        return true;
    }

    public boolean isLikeShow() {
        return true;
    }

    public boolean isShareShow() {
        return true;
    }

    public boolean getRelateShow() {
        return true;
    }

    public boolean getFollowShow() {
        return true;
    }

    public CommentConfig.CommentType getCommentType() {
        return CommentConfig.CommentType.SHOW_COMMENT_LIST;
    }

    public interface OnLikeCallback {
        void onLike(String videoId, boolean liked);
    }

    public interface OnAvatarClickListener {
        void onAvatarClick();
    }

    public interface ShareCallback {
        void onShare(Context context, MediaInfo info);
    }

    public interface LittleVideoCallBack {
        void onPositionChange(int position);
    }
}

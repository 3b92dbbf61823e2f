/*
 * Inflates the overlay layout into this FrameLayout and keeps a reference to each control. setData
 * fills the title, the creator name, the round avatar, the like state and the counts from a
 * MediaInfo, and it hides the follow button. Click handling is left to callers, who fetch the
 * controls through the getters and attach their own listeners. Single taps and double taps on the
 * gesture layer reach whatever LikeView.OnGestureListener was set through setOnGestureListener.
 * The box ad container is handed out for callers to fill.
 */
package com.draralio.sdk.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.draralio.sdk.common.util.YLMathUtil;
import com.draralio.sdk.data.entity.MediaInfo;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.uibase.ui.widget.LikeView;
import com.draralio.sdk.uibase.util.ImageLoader;

/** The controls over a video row: creator, like, comment, share, related and the tap layer. */
public class YLLittleVideoUiView extends FrameLayout {
    private final LikeView gestureView;
    private final ImageView avatarView;
    private final View followView;
    private final View likeView;
    private final ImageView likeIcon;
    private final TextView likeNum;
    private final View commentView;
    private final TextView commentNum;
    private final View shareView;
    private final View relateView;
    private final ViewGroup boxAdContainer;
    private final TextView title;
    private final TextView cpName;

    public YLLittleVideoUiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with attachToRoot set to true adds the layout's views under this frame, which
        // is what lets the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.yl_little_ui_view, this, true);
        gestureView = findViewById(R.id.yl_gesture_view);
        avatarView = findViewById(R.id.ic_head);
        followView = findViewById(R.id.iv_follow);
        likeView = findViewById(R.id.ll_like);
        likeIcon = findViewById(R.id.yl_like_icon);
        likeNum = findViewById(R.id.yl_like_num);
        commentView = findViewById(R.id.ll_comment);
        commentNum = findViewById(R.id.yl_comment_num);
        shareView = findViewById(R.id.ll_share);
        relateView = findViewById(R.id.ll_relate);
        boxAdContainer = findViewById(R.id.yl_box_ad_container);
        title = findViewById(R.id.yl_video_title);
        cpName = findViewById(R.id.yl_cp_name);
    }

    public void setData(MediaInfo info) {
        title.setText(info.getTitle());
        // With no provider, the name is set to empty and the avatar load is skipped, so the image
        // view keeps whatever it last showed.
        cpName.setText(info.getProvider() == null ? "" : info.getProvider().getName());
        if (info.getProvider() != null) ImageLoader.loadCpRound(avatarView, info.getProvider().getAvatar());
        setLiked(info.isLike());
        setLikeNum(info.getLike_num());
        setCommentNum(info.getComment_num());
        // The follow button starts hidden for each bound item, and setFollowVisible is the way to
        // show it.
        setFollowVisible(false);
    }

    public void setLiked(boolean liked) {
        // The like state lives in the icon's selected flag, so a drawable keyed on state_selected
        // can switch its look.
        likeIcon.setSelected(liked);
    }

    public void setLikeNum(int num) {
        likeNum.setText(YLMathUtil.toRoundString(num));
    }

    public void setCommentNum(int num) {
        commentNum.setText(YLMathUtil.toRoundString(num));
    }

    public void setFollowVisible(boolean visible) {
        followView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setOnGestureListener(LikeView.OnGestureListener listener) {
        // This is forwarded to the LikeView and replaces any earlier listener rather than adding
        // to it; passing null turns both tap callbacks off.
        gestureView.setOnGestureListener(listener);
    }

    public View getGestureView() {
        return gestureView;
    }

    public View getAvatarView() {
        return avatarView;
    }

    public View getFollowView() {
        return followView;
    }

    public View getLikeView() {
        return likeView;
    }

    public View getShareView() {
        return shareView;
    }

    public View getCommentView() {
        return commentView;
    }

    public View getRelateView() {
        return relateView;
    }

    /**
     * It is returned as a ViewGroup so an ad view can be added into it.
     */
    public ViewGroup getBoxAdContainer() {
        return boxAdContainer;
    }
}

/*
 * View holder for one video item in a paged list. initView finds the cover, the UI overlay, the ad
 * containers and the album view, then shows or hides each action button by LittleVideoConfig and
 * routes clicks through proxyClick. A full bind loads the cover, sets the overlay data, shows the
 * album strip and asks each ad engine stored on the MediaInfo to fill its container. A payload
 * bind updates only the like, comment or follow state. setType reapplies the relate-button rule
 * once the views exist.
 */
package com.draralio.sdk.ui.little;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.draralio.sdk.common.ui.recycle.BaseViewHolder;
import com.draralio.sdk.common.util.FSScreen;
import com.draralio.sdk.data.entity.IAdEngine;
import com.draralio.sdk.data.entity.MediaAlbumInfo;
import com.draralio.sdk.data.entity.MediaInfo;
import com.draralio.sdk.data.user.YLUser;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.album.view.AlbumView;
import com.draralio.sdk.ui.configs.CommentConfig;
import com.draralio.sdk.ui.configs.LittleVideoConfig;
import com.draralio.sdk.ui.stream.StreamItemHolder;
import com.draralio.sdk.ui.view.YLLittleVideoUiView;
import com.draralio.sdk.uibase.util.ImageLoader;
import com.draralio.sdk.ylad.constant.YLAdConstants;
import com.draralio.sdk.ylad.engine.MagicEngine;

import java.util.List;

public class LittleVideoViewHolder extends BaseViewHolder implements StreamItemHolder {

    public ImageView coverView;
    public ViewGroup coolAdContainer;
    public ViewGroup goodAdContainer;
    public YLLittleVideoUiView uiView;
    public AlbumView albumView;
    public YLLittleType type;
    /**
     * Defaults to 2; bindAlbum shows no album strip when mode is 1.
     */
    public int mode = 2;

    public LittleVideoViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.yl_little_item);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public void initView() {
        coverView = itemView.findViewById(R.id.little_video_cover);
        uiView = itemView.findViewById(R.id.little_ui_view);
        coolAdContainer = itemView.findViewById(R.id.ad_cool_container);
        goodAdContainer = itemView.findViewById(R.id.ad_good_container);
        albumView = itemView.findViewById(R.id.album_view);

        // Avatar and follow always get click proxies, even when config hides the avatar.
        proxyClick(uiView.getAvatarView());
        proxyClick(uiView.getFollowView());
        uiView.getAvatarView().setVisibility(LittleVideoConfig.getInstance().showPlayerAvatar() ? View.VISIBLE : View.GONE);

        // Like and share views get a click proxy only when config shows them.
        if (!LittleVideoConfig.getInstance().isLikeShow()) {
            uiView.getLikeView().setVisibility(View.GONE);
        } else {
            proxyClick(uiView.getLikeView());
            uiView.getLikeView().setVisibility(View.VISIBLE);
        }
        if (!LittleVideoConfig.getInstance().isShareShow()) {
            uiView.getShareView().setVisibility(View.GONE);
        } else {
            proxyClick(uiView.getShareView());
            uiView.getShareView().setVisibility(View.VISIBLE);
        }
        // The comment view shows for any comment type whose value is at or above
        // SHOW_COMMENT_LIST's.
        if (LittleVideoConfig.getInstance().getCommentType().getValue() >= CommentConfig.CommentType.SHOW_COMMENT_LIST.getValue()) {
            proxyClick(uiView.getCommentView());
            uiView.getCommentView().setVisibility(View.VISIBLE);
        } else {
            uiView.getCommentView().setVisibility(View.GONE);
        }
        // Here only LITTLE_VIDEO shows the relate view, while setType also accepts KS; INVISIBLE
        // rather than GONE keeps its space in the layout.
        if (LittleVideoConfig.getInstance().getRelateShow() && type == YLLittleType.LITTLE_VIDEO) {
            uiView.getRelateView().setVisibility(View.VISIBLE);
            proxyClick(uiView.getRelateView());
        } else {
            uiView.getRelateView().setVisibility(View.INVISIBLE);
        }
        uiView.setOnGestureListener(new CoverGestureListener(this));
    }

    @Override
    public void onBindViewHolder(Object data, List list) {
        bindData((MediaInfo) data, list);
    }

    @Override
    public void onBindViewHolder(Object mediaInfo, List data, List payloads) {
        bindPayload((MediaInfo) mediaInfo, data, payloads);
    }

    public void setType(YLLittleType type) {
        this.type = type;
        // Before initView runs, uiView is null, so only the type is stored.
        if (uiView != null) {
            if (uiView.getRelateView() != null) {
                if (LittleVideoConfig.getInstance().getRelateShow() && (type == YLLittleType.LITTLE_VIDEO || type == YLLittleType.KS)) {
                    uiView.getRelateView().setVisibility(View.VISIBLE);
                    proxyClick(uiView.getRelateView());
                } else {
                    uiView.getRelateView().setVisibility(View.INVISIBLE);
                }
                // TOPIC gets 12 dp of bottom padding on the overlay; other types do not touch the
                // padding, and this step runs only when the relate view exists.
                if (type == YLLittleType.TOPIC) {
                    uiView.setPadding(0, 0, 0, FSScreen.dip2px(12));
                }
            }
        }
    }

    @Override
    public View getItemView() {
        return itemView;
    }

    public void bindData(MediaInfo mediaInfo, List infoList) {
        ImageLoader.loadWithDefault(coverView, mediaInfo.getFImg(), R.drawable.yl_little_bg);
        uiView.setData(mediaInfo);

        bindAlbum(mediaInfo);

        // Each ad slot is looked up by name on the MediaInfo; with no engine, the container is
        // hidden, so one shown for an earlier item does not stay visible.
        IAdEngine coolAdEngine = mediaInfo.getEngine(YLAdConstants.AdName.VERTICAL_COOL.value);
        if (coolAdEngine != null) {
            coolAdEngine.request(coolAdContainer);
            coolAdContainer.setVisibility(View.VISIBLE);
        } else {
            coolAdContainer.setVisibility(View.GONE);
        }
        IAdEngine adEngine = mediaInfo.getEngine(YLAdConstants.AdName.MAGIC_CARD.value);
        // Only a MagicEngine fills the goods container, because the goods id is set on it before
        // request; any other engine under this name hides the container.
        if (adEngine instanceof MagicEngine) {
            MagicEngine magicEngine = (MagicEngine) adEngine;
            magicEngine.setGoodId(mediaInfo.getGoods_id());
            magicEngine.request(goodAdContainer);
            goodAdContainer.setVisibility(View.VISIBLE);
        } else {
            goodAdContainer.setVisibility(View.GONE);
        }
        IAdEngine coverAdEngine = mediaInfo.getEngine(YLAdConstants.AdName.VERTICAL_BOX.value);
        if (coverAdEngine != null) {
            coverAdEngine.request(uiView.getBoxAdContainer());
            uiView.getBoxAdContainer().setVisibility(View.VISIBLE);
        } else {
            uiView.getBoxAdContainer().setVisibility(View.GONE);
        }
        IAdEngine videoAdEngine = mediaInfo.getEngine(YLAdConstants.AdName.MAGIC_VIDEO.value);
        if (videoAdEngine != null) {
            // The video engine gets no container; request is passed null.
            videoAdEngine.request(null);
        }
    }

    private void bindAlbum(MediaInfo mediaInfo) {
        // The strip is hidden first, so mode 1 and items without album info both end with it
        // hidden.
        albumView.setVisibility(View.GONE);
        if (mode == 1) return;
        MediaAlbumInfo albumInfo = mediaInfo.getAlbumInfo();
        if (albumInfo != null) {
            albumView.setVisibility(View.VISIBLE);
            albumView.setDisplay(albumInfo.getDisplay());
            albumView.setIcon(albumInfo.getIcon());
            proxyClick(albumView.getContentView());
        }
    }

    public void bindPayload(MediaInfo model, List<MediaInfo> data, List<Object> payloads) {
        // The superclass bind runs first, then only the first payload is examined.
        super.onBindViewHolder(model, data, payloads);
        if (payloads != null && payloads.size() > 0) {
            Object payload = payloads.get(0);
            if (payload instanceof Integer) {
                // Payloads are matched against resource ids; a payload that is not an Integer, or
                // is an unknown id, changes nothing here.
                if ((int) payload == R.id.yl_payload_like) {
                    uiView.setLiked(model.isLike());
                    uiView.setLikeNum(model.getLike_num());
                } else if ((int) payload == R.id.yl_payload_comment) {
                    uiView.setCommentNum(model.getComment_num());
                } else if ((int) payload == R.id.yl_payload_follow) {
                    // Follow is shown only when config allows it, the user is logged in, and the
                    // provider exists and is not yet followed.
                    boolean show = LittleVideoConfig.getInstance().getFollowShow() && YLUser.getInstance().isLogin() && model != null && model.getProvider() != null && !model.getProvider().isFollowd();

                    uiView.setFollowVisible(show);
                }
            }
        }
    }
}

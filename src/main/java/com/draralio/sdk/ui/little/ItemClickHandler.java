/*
 * Handles a click on an item's child view, chosen by the view's id: avatar, like, comment, share,
 * follow, album or related. Most branches report a user event with the provider id and video id,
 * then open a screen, toggle state or call a configured callback. An id that matches none of these
 * does nothing.
 */
package com.draralio.sdk.ui.little;

import android.text.TextUtils;
import android.view.View;

import com.draralio.sdk.data.entity.MediaInfo;
import com.draralio.sdk.reprotlib.ReporterEngine;
import com.draralio.sdk.reprotlib.body.UserEvent;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.album.LittleAlbumActivity;
import com.draralio.sdk.ui.configs.LittleVideoConfig;
import com.draralio.sdk.ui.cp.CpDetailActivity;

public class ItemClickHandler implements Runnable {
    public final LittleVideoPresenter presenter;
    public final View view;
    public final MediaInfo info;
    public final int position;

    public ItemClickHandler(LittleVideoPresenter presenter, View view, MediaInfo info, int position) {
        this.presenter = presenter;
        this.view = view;
        this.info = info;
        this.position = position;
    }

    @Override
    public void run() {
        if (view.getId() == R.id.ic_head) {
            // An empty provider id ends the avatar branch before the listener, the report or the
            // CP screen runs.
            if (TextUtils.isEmpty(info.getProvider().getId())) {
                return;
            }
            // The avatar listener is optional; when it is unset, only the report and the CP detail
            // screen happen.
            if (LittleVideoConfig.getInstance().getOnAvatarClickListener() != null) {
                LittleVideoConfig.getInstance().getOnAvatarClickListener().onAvatarClick();
            }
            ReporterEngine.instance().reportUserEvent(UserEvent.CLICK_CP, info.getProvider().getId(), info.getVideo_id(), 0);
            CpDetailActivity.start(presenter.getUi().get().getActivity(), info.getProvider(), 2);
        } else if (view.getId() == R.id.ll_like) {
            // The last argument is the like state after the toggle: isLike 0 gives (0+1)%2 = 1,
            // and isLike 1 gives (1+1)%2 = 0.
            ReporterEngine.instance().reportUserEvent(UserEvent.CLICK_LIKE, info.getProvider().getId(), info.getVideo_id(), (info.getIsLike() + 1) % 2);
            presenter.toggleLike(position, info);
        } else if (view.getId() == R.id.ll_comment) {
            presenter.getUi().get().showComments(position, info);
            ReporterEngine.instance().reportUserEvent(UserEvent.CLICK_COMMENT, info.getProvider().getId(), info.getVideo_id(), 0);
        } else if (view.getId() == R.id.ll_share) {
            ReporterEngine.instance().reportUserEvent(UserEvent.CLICK_SHARE, info.getProvider().getId(), info.getVideo_id(), 0);
            // The share is reported even when no share callback is configured.
            if (LittleVideoConfig.getInstance().getShareCallback() != null) {
                LittleVideoConfig.getInstance().getShareCallback().onShare(view.getContext(), info);
            }
        } else if (view.getId() == R.id.iv_follow) {
            // Follow passes 1 as the last argument, where avatar, comment and share pass 0.
            ReporterEngine.instance().reportUserEvent(UserEvent.CLICK_FOLLOW, info.getProvider().getId(), info.getVideo_id(), 1);
            presenter.getModel().requestFollow(info.getProvider(), position);
        } else if (view.getId() == R.id.album_content) {
            LittleAlbumActivity.start(presenter.getUi().get().getActivity(), info);
            // The album event is reported only when album info exists; the album screen opens
            // before this check.
            if (info != null && info.getAlbumInfo() != null) {
                ReporterEngine.instance().reportAlbumEvent(UserEvent.ALBUM_CLICK, info.getReferpage(), info.getAlbumInfo().getAlbum_id(), info.getVideo_id());
            }
        } else if (view.getId() == R.id.ll_relate) {
            presenter.getUi().get().showRelate(info.getVideo_id());
        }
    }
}

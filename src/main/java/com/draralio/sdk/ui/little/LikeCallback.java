/*
 * On success, toggles the video's like flag and its like count together, then passes the row
 * position to the presenter's refreshLikeItem. On error, only a non-empty hint is toasted.
 */
package com.draralio.sdk.ui.little;

import android.text.TextUtils;

import com.draralio.sdk.data.entity.MediaInfo;
import com.draralio.sdk.data.net.YLCallBack;

/** The server took the like (or un-like): the item flips as it does when signed out. */
public class LikeCallback extends YLCallBack<Object> {
    private final LittleModel model;
    private final MediaInfo media;
    private final int position;

    public LikeCallback(LittleModel model, MediaInfo media, int position) {
        this.model = model;
        this.media = media;
        this.position = position;
    }

    @Override
    public void onSuccess(Object data) {
        // An isLike of 0 means not liked; any other value counts as liked and is reset to 0.
        // Example: isLike 0 with like_num 7 becomes 1 and 8, and the next success returns it to 0
        // and 7.
        if (media.getIsLike() == 0) {
            media.setIsLike(1);
            media.setLike_num(media.getLike_num() + 1);
        } else {
            media.setIsLike(0);
            media.setLike_num(media.getLike_num() - 1);
        }
        ((LittleVideoPresenter) LittleModel.presenterOf(model)).refreshLikeItem(position);
    }

    @Override
    public void onError(int code, String msg, String hint) {
        if (!TextUtils.isEmpty(hint)) LittleModel.presenterOf(model).showToast(hint);
    }
}

/*
 * Sets one video's like flag from the server's list of liked ids. The flag is 1 only when the list
 * is non-null and holds the video's id, and 0 otherwise. The row position then goes to the
 * presenter's refreshLikeItem. Errors change nothing.
 */
package com.draralio.sdk.ui.little;

import com.draralio.sdk.data.entity.MediaInfo;
import com.draralio.sdk.data.net.YLCallBack;

import java.util.List;

/** The like state of one video: the server answers the liked ids among those asked. */
public class UgcLikeCallback extends YLCallBack<List<String>> {
    private final LittleModel model;
    private final MediaInfo media;
    private final int pos;

    public UgcLikeCallback(LittleModel model, MediaInfo media, int pos) {
        this.model = model;
        this.media = media;
        this.pos = pos;
    }

    @Override
    public void onSuccess(List<String> liked) {
        media.setIsLike(liked != null && liked.contains(media.getVideo_id()) ? 1 : 0);
        ((LittleVideoPresenter) LittleModel.presenterOf(model)).refreshLikeItem(pos);
    }

    @Override
    public void onError(int code, String msg, String hint) {
    }
}

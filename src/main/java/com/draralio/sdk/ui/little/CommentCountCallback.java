/*
 * Receives one video's comment list and copies its total onto that MediaInfo's comment count. It
 * then passes the row position to the presenter's refreshCommentItem. Errors leave the item
 * unchanged.
 */
package com.draralio.sdk.ui.little;

import com.draralio.sdk.data.entity.MediaInfo;
import com.draralio.sdk.data.entity.comment.CommentList;
import com.draralio.sdk.data.net.YLCallBack;

public class CommentCountCallback extends YLCallBack<CommentList> {
    private final LittleModel model;
    private final MediaInfo media;
    private final int pos;

    public CommentCountCallback(LittleModel model, MediaInfo media, int pos) {
        this.model = model;
        this.media = media;
        this.pos = pos;
    }

    @Override
    public void onSuccess(CommentList data) {
        media.setComment_num(data.getTotal());
        ((LittleVideoPresenter) LittleModel.presenterOf(model)).refreshCommentItem(pos);
    }

    @Override
    public void onError(int code, String msg, String hint) {
    }
}

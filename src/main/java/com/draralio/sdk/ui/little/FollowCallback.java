/*
 * After a follow or unfollow request succeeds, flips the author's followed flag and passes the
 * author to updateFollow. The index used is the presenter's current index when the answer arrives,
 * not the one at request time. Errors change nothing.
 */
package com.draralio.sdk.ui.little;

import com.draralio.sdk.data.entity.Provider;
import com.draralio.sdk.data.net.YLCallBack;

public class FollowCallback extends YLCallBack<Object> {
    private final LittleModel model;
    private final Provider author;

    public FollowCallback(LittleModel model, Provider author) {
        this.model = model;
        this.author = author;
    }

    @Override
    public void onSuccess(Object data) {
        author.setFollowd(!author.isFollowd());
        LittleVideoPresenter presenter = (LittleVideoPresenter) LittleModel.presenterOf(model);
        presenter.updateFollow(presenter.getCurrentIndex(), author);
    }

    @Override
    public void onError(int code, String msg, String hint) {
    }
}

/*
 * Sets one creator's followed flag from the server's list of followed ids. The flag is true only
 * when the list is non-null and holds this creator's id. The row position then goes to the
 * presenter's refreshFollowItem. Errors change nothing.
 */
package com.draralio.sdk.ui.little;

import com.draralio.sdk.data.entity.Provider;
import com.draralio.sdk.data.net.YLCallBack;

import java.util.List;

/** The follow state of one creator: the server answers the followed ids among those asked. */
public class CpFollowCallback extends YLCallBack<List<String>> {
    private final LittleModel model;
    private final Provider cp;
    private final int pos;

    public CpFollowCallback(LittleModel model, Provider cp, int pos) {
        this.model = model;
        this.cp = cp;
        this.pos = pos;
    }

    @Override
    public void onSuccess(List<String> followed) {
        cp.setFollowd(followed != null && followed.contains(cp.getId()));
        ((LittleVideoPresenter) LittleModel.presenterOf(model)).refreshFollowItem(pos);
    }

    @Override
    public void onError(int code, String msg, String hint) {
    }
}

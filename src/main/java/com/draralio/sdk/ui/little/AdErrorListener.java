/*
 * Reacts to ad load errors for the little-video fragment: after the base listener's onError
 * handling runs, the failed ad is removed from the presenter by its request id.
 */
package com.draralio.sdk.ui.little;

import com.draralio.sdk.ylad.YLAdListener;

public class AdErrorListener extends YLAdListener {
    public final YLLittleVideoFragment fragment;

    public AdErrorListener(YLLittleVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String ad_req_id, int adType, String vid, int errorCode, String reason, String sid) {
        super.onError(ad_req_id, adType, vid, errorCode, reason, sid);
        fragment.presenter.removeAdByReqId(ad_req_id);//删除加载失败的广告
    }
}

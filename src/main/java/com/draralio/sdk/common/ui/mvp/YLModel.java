/*
 * Base model bound to a presenter by YLPresenter.attach. requestData sends every request as a POST
 * through the shared transport, and results arrive on the main thread.
 */
package com.draralio.sdk.common.ui.mvp;

import com.draralio.sdk.common.net.YLCommonRequest;
import com.draralio.sdk.data.net.YLCallBack;

import java.util.Map;

public class YLModel<P> {
    protected P presenter;

    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    public void onDestroy() {
    }

    protected <T> void requestData(String url, Map<String, String> params, YLCallBack<T> callBack) {
        YLCommonRequest.request.requestPost(url, params, callBack);
    }
}

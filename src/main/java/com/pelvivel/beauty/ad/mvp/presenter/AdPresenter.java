/*
 * Requests an ad from AdLib with the given params and registers itself as the listener. It
 * forwards each load, failure, click and close callback unchanged to the view passed to the
 * constructor, and it keeps no other state.
 */
package com.pelvivel.beauty.ad.mvp.presenter;

import com.adlib.AdLib;
import com.adlib.model.AdInfoModel;
import com.adlib.model.AdRequestParams;

import unnamed.ContractHost;

/** Asks the ad SDK for an ad and reports what happens to it to the screen. */
public class AdPresenter implements AdLib.AdListener {
    private final ContractHost.ErrorListener mView;

    public AdPresenter(ContractHost.ErrorListener view) {
        this.mView = view;
    }

    public void showAd(AdRequestParams params) {
        // Each call starts a new request, and the callbacks from every request reach the same
        // view.
        AdLib.requestAd(params, this);
    }

    @Override
    public void onAdLoadSuccess(AdInfoModel model) {
        mView.onAdLoadSuccess(model);
    }

    @Override
    public void onAdLoadFailed(String adPosition, String errorCode, String errorMessage) {
        mView.onAdLoadFailed(adPosition, errorCode, errorMessage);
    }

    @Override
    public void onAdClicked(AdInfoModel model) {
        mView.onAdClicked(model);
    }

    @Override
    public void onAdClosed(AdInfoModel model) {
        mView.onAdClosed(model);
    }
}

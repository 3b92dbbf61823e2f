/* Stand-in for the ad SDK's (com.adlib, an ad service) loaded ad: its view and the position it was asked for. */
package com.adlib.model;

import com.adlib.widget.AdCustomerTemplateView;

public class AdInfoModel {
    private final String adPosition;
    private final AdCustomerTemplateView view;

    public AdInfoModel(String adPosition, AdCustomerTemplateView view) {
        this.adPosition = adPosition;
        this.view = view;
    }

    public String getAdPosition() {
        return adPosition;
    }

    public AdCustomerTemplateView getView() {
        return view;
    }
}

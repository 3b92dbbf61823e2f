/* Stand-in for the ad SDK's (com.adlib, an ad service) request: the position asked for and the activity showing it. */
package com.adlib.model;

import android.app.Activity;

public class AdRequestParams {
    private final String adPosition;
    private final Activity activity;

    public AdRequestParams(Builder builder) {
        this.adPosition = builder.adPosition;
        this.activity = builder.activity;
    }

    public String getAdPosition() {
        return adPosition;
    }

    public Activity getActivity() {
        return activity;
    }

    public static class Builder {
        private String adPosition;
        private Activity activity;

        public Builder setAdPosition(String adPosition) {
            this.adPosition = adPosition;
            return this;
        }

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public AdRequestParams build() {
            return new AdRequestParams(this);
        }
    }
}

/*
 * Stand-in for the ad SDK's (com.adlib, an ad service) loader: every position answers with a placeholder ad view,
 * except the positions named (comma separated) in the system property adlib.fail.positions, which fail.
 * Answers come on the main thread, after the request returns.
 */
package com.adlib;

import android.os.Handler;
import android.os.Looper;

import com.adlib.model.AdInfoModel;
import com.adlib.model.AdRequestParams;
import com.adlib.widget.AdCustomerTemplateView;

import java.util.Arrays;

public final class AdLib {
    public static final String FAIL_POSITIONS = "adlib.fail.positions";

    private AdLib() {
    }

    public interface AdListener {
        void onAdLoadSuccess(AdInfoModel model);

        void onAdLoadFailed(String adPosition, String errorCode, String errorMessage);

        void onAdClicked(AdInfoModel model);

        void onAdClosed(AdInfoModel model);
    }

    public static void requestAd(AdRequestParams params, AdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            String position = params.getAdPosition();
            if (Arrays.asList(System.getProperty(FAIL_POSITIONS, "").split(",")).contains(position)) {
                listener.onAdLoadFailed(position, "404", "no ad for " + position);
                return;
            }
            AdInfoModel[] model = new AdInfoModel[1];
            AdCustomerTemplateView view = new AdCustomerTemplateView(params.getActivity(),
                    () -> listener.onAdClicked(model[0]), () -> listener.onAdClosed(model[0]));
            model[0] = new AdInfoModel(position, view);
            listener.onAdLoadSuccess(model[0]);
        });
    }
}

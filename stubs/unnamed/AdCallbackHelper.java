/* Stand-in for the ad SDK's callback helper (an ad service): screens hand their ad callbacks to it; they are dropped. */
package unnamed;

import com.adlib.model.AdInfoModel;

public final class AdCallbackHelper {
    private AdCallbackHelper() {
    }

    public static void onAdClicked(Object host, AdInfoModel model) {
    }

    public static void onAdClosed(Object host, AdInfoModel model) {
    }

    public static void onAdIdInitComplete(Object host, boolean success) {
    }

    public static void onAdLoadFailed(Object host, String adPosition, String errorCode, String errorMessage) {
    }

    public static void onAdLoadSuccess(Object host, AdInfoModel model) {
    }

    public static void onAdTick(Object host, long tick) {
    }

    public static void onAdVideoComplete(Object host, AdInfoModel model) {
    }
}

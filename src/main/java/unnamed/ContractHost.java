/*
 * A holder that cannot be instantiated, for one callback interface whose methods all have empty
 * default bodies. An implementer overrides only the callbacks it needs, and every other call is
 * ignored without error.
 */
package unnamed;

import com.adlib.model.AdInfoModel;

/**
 * The host of a screen's contract: its error, loading and ad callbacks, each with an empty default.
 */
public final class ContractHost {
    private ContractHost() {
    }

    /**
     * The ad callbacks pass on the AdInfoModel, the position and error strings, or the tick
     * exactly as the caller supplied them. Nothing here checks them, so each override handles
     * nulls itself.
     */
    public interface ErrorListener {
        default void showToast(String message) {
        }

        default void showNetworkError() {
        }

        default void showLoading() {
        }

        default void dismissLoading() {
        }

        default void hideLoading() {
        }

        default void showEmpty() {
        }

        default void onAdClicked(AdInfoModel model) {
        }

        default void onAdClosed(AdInfoModel model) {
        }

        default void onAdIdInitComplete(boolean success) {
        }

        default void onAdLoadFailed(String adPosition, String errorCode, String errorMessage) {
        }

        default void onAdLoadSuccess(AdInfoModel model) {
        }

        default void onAdTick(long tick) {
        }

        default void onAdVideoComplete(AdInfoModel model) {
        }
    }
}

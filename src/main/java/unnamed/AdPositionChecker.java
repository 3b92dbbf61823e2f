package unnamed;

import android.text.TextUtils;

import com.adlib.model.AdInfoModel;

public final class AdPositionChecker {
    private AdPositionChecker() {
    }

    /** Whether the ad was loaded for the given position; no ad is at no position. */
    public static boolean isPosition(AdInfoModel model, String position) {
        return model != null && TextUtils.equals(model.getAdPosition(), position);
    }
}

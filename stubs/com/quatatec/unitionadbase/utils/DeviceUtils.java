// Stands in for the ad base library's device helper: dp to px with the system display density.
package com.quatatec.unitionadbase.utils;

import android.content.res.Resources;

public final class DeviceUtils {
    public static float dp2px(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}

package com.draralio.sdk.common.util;

import com.draralio.sdk.YLSdk;

public final class FSScreen {
    private FSScreen() {
    }

    public static int dip2px(float dp) {
        return (int) (dp * YLSdk.context().getResources().getDisplayMetrics().density + 0.5f);
    }
}

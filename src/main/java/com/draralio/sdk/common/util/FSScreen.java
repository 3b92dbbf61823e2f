/*
 * Converts dp to pixels using the SDK's application context, so YLSdk.init must run first.
 */
package com.draralio.sdk.common.util;

import com.draralio.sdk.YLSdk;

import unnamed.DpUtils;

public final class FSScreen {
    private FSScreen() {
    }

    public static int dip2px(float dp) {
        return DpUtils.dp2px(YLSdk.context(), dp);
    }
}

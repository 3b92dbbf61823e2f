/*
 * Forwards error-level messages to Android's Log with the given tag.
 */
package com.draralio.sdk.common.util;

import android.util.Log;

public final class FSLogcat {
    private FSLogcat() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}

package com.draralio.sdk;

import android.content.Context;
import android.content.SharedPreferences;

/** The SDK's own init: keeps the application context its preferences, screen and network read. */
public final class YLSdk {
    private static Context context;

    private YLSdk() {
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context context() {
        return context;
    }

    public static SharedPreferences prefs() {
        return context.getSharedPreferences("yl_sdk", Context.MODE_PRIVATE);
    }
}

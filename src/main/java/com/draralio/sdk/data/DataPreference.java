package com.draralio.sdk.data;

import com.draralio.sdk.YLSdk;

/** Settings of the SDK kept in its preferences. */
public final class DataPreference {
    private DataPreference() {
    }

    public static String getGameLandUrl() {
        return YLSdk.prefs().getString("game_land_url", "");
    }

    /** How many loops a video plays in loop mode before the feed moves on. */
    public static int getLoopNum() {
        return YLSdk.prefs().getInt("loop_num", 3);
    }
}

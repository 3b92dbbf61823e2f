/*
 * Keeps a single JSON string for the last played media in the SDK's preferences; an empty string
 * means nothing was saved.
 */
package com.draralio.sdk.player.utils;

import com.draralio.sdk.YLSdk;

public final class PlayerPreference {
    private PlayerPreference() {
    }

    public static String getLastMedia() {
        return YLSdk.prefs().getString("last_media", "");
    }

    public static void saveLastMedia(String json) {
        YLSdk.prefs().edit().putString("last_media", json).apply();
    }
}

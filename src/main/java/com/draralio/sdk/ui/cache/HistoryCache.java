package com.draralio.sdk.ui.cache;

import com.draralio.sdk.YLSdk;

/** The search history, kept in the SDK's preferences. */
public final class HistoryCache {
    private HistoryCache() {
    }

    public static String getHistory() {
        return YLSdk.prefs().getString("search_history", "");
    }

    public static void setHistory(String history) {
        YLSdk.prefs().edit().putString("search_history", history).apply();
    }
}

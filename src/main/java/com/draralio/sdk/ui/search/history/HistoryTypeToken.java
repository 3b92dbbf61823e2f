/*
 * TypeToken subclass that captures List<HistoryEntity>, so Gson can rebuild the history list with
 * the right element type.
 */
package com.draralio.sdk.ui.search.history;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class HistoryTypeToken extends TypeToken<List<HistoryEntity>> {

    public final HistoryModel model;

    public HistoryTypeToken(HistoryModel model) {
        this.model = model;
    }
}

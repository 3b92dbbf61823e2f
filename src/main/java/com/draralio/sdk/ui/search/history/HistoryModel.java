/*
 * Keeps search history as an in-memory list backed by a JSON string in HistoryCache. loadHistory
 * parses the cached string into the list, addHistory appends entries not already present, and
 * clearHistory empties both the list and the cache. Only saveHistory and clearHistory write to the
 * cache, so additions survive only once saveHistory runs. loadHistory, addHistory and clearHistory
 * end by making the presenter show the list or the empty state.
 */
package com.draralio.sdk.ui.search.history;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.draralio.sdk.common.ui.mvp.YLModel;
import com.draralio.sdk.ui.cache.HistoryCache;

import java.util.ArrayList;
import java.util.List;

public class HistoryModel extends YLModel<HistoryPresenter> {

    public List<HistoryEntity> historyList = new ArrayList<>();

    /**
     * Malformed JSON returns null rather than throwing; the TypeToken gives Gson the
     * List<HistoryEntity> element type.
     */
    private List<HistoryEntity> parseHistory(String history) {
        List<HistoryEntity> his;
        try {
            his = new Gson().fromJson(history, new HistoryTypeToken(this).getType());
        } catch (Exception e) {
            e.printStackTrace();
            his = null;
        }
        return his;
    }

    public void loadHistory() {
        String result = HistoryCache.getHistory();
        if (TextUtils.isEmpty(result)) {
            presenter.showEmptyState();
            return;
        }
        List<HistoryEntity> histories = parseHistory(result);
        if (null == histories || histories.isEmpty()) {
            presenter.showEmptyState();
        } else {
            // Appends to the current list rather than replacing it.
            historyList.addAll(histories);
            presenter.showHistory(historyList);
        }
    }

    public void clearHistory() {
        if (null != historyList) {
            historyList.clear();
        }
        HistoryCache.setHistory("");
        presenter.showEmptyState();
    }

    public void saveHistory() {
        if (null != historyList) {
            HistoryCache.setHistory(new Gson().toJson(historyList));
        }
    }

    public void addHistory(String content) {
        if (null != historyList) {
            // An exact-text match returns early without refreshing the view; e.g. adding "cat"
            // twice keeps one entry.
            for (HistoryEntity entity: historyList) {
                if (TextUtils.equals(content, entity.getHistory())) {
                    return;
                }
            }
            historyList.add(new HistoryEntity(content));
        }
        presenter.showHistory(historyList);
    }
}

/*
 * Links the history fragment to HistoryModel and owns a banner ad engine. initData loads the
 * history, creates the engine, then queues FeedAdRunnable on the UI so the fragment requests its
 * ad. Pause, resume and destroy are passed on to the engine whenever it exists. The show methods
 * read the fragment through a weak reference and do nothing once it has been released.
 */
package com.draralio.sdk.ui.search.history;

import com.draralio.sdk.common.ui.mvp.YLPresenter;
import com.draralio.sdk.ylad.constant.YLAdConstants;
import com.draralio.sdk.ylad.engine.IYLAdEngine;
import com.draralio.sdk.ylad.service.AdEngineService;

import java.lang.ref.WeakReference;
import java.util.List;

public class HistoryPresenter extends YLPresenter<SearchHistoryFragment, HistoryModel> {

    public IYLAdEngine adEngine;

    /**
     * Static accessors that FeedAdRunnable uses to reach the engine and the fragment reference.
     */
    public static IYLAdEngine getAdEngine(HistoryPresenter presenter) {
        return presenter.adEngine;
    }

    public static WeakReference getUiRef(HistoryPresenter presenter) {
        return presenter.ui;
    }

    @Override
    public void initData() {
        super.initData();
        // History loads before the engine exists; FeedAdRunnable reads the engine later, after it
        // is created.
        model.loadHistory();
        adEngine = AdEngineService.instance.createEngine(YLAdConstants.AdName.BANNER);
        doUITask(new FeedAdRunnable(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adEngine != null) {
            adEngine.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adEngine != null) {
            adEngine.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adEngine != null) {
            adEngine.onResume();
        }
    }

    public void clearHistory() {
        model.clearHistory();
    }

    public void showEmptyState() {
        SearchHistoryFragment fragment = ui.get();
        if (null == fragment) {
            return;
        }

        // A null list with the clear-all control hidden is what the empty state looks like.
        fragment.notifyDataChanged(null);
        fragment.showClearAll(false);
    }

    public void saveHistory() {
        model.saveHistory();
    }

    public void showHistory(List<HistoryEntity> history) {
        // Displays the search record
        SearchHistoryFragment fragment = ui.get();
        if (null == fragment) {
            return;
        }
        fragment.notifyDataChanged(history);
        fragment.showClearAll(true);
    }

    public void addHistory(String keyword) {
        model.addHistory(keyword);
    }

}

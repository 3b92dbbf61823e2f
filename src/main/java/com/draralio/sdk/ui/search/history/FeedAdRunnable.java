/*
 * Queued by HistoryPresenter.initData through doUITask; when run, it passes the presenter's banner
 * ad engine to the fragment's requestFeedAd.
 */
package com.draralio.sdk.ui.search.history;

public class FeedAdRunnable implements Runnable {

    public final HistoryPresenter presenter;

    public FeedAdRunnable(HistoryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        ((SearchHistoryFragment) HistoryPresenter.getUiRef(presenter).get()).requestFeedAd(HistoryPresenter.getAdEngine(presenter));
    }
}

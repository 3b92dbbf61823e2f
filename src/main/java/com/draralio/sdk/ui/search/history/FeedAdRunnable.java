package com.draralio.sdk.ui.search.history;

/**
 * Posted as a UI task by HistoryPresenter.initData to give the fragment the banner ad engine.
 */
public class FeedAdRunnable implements Runnable {

    public final HistoryPresenter holder;

    public FeedAdRunnable(HistoryPresenter holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        ((SearchHistoryFragment) HistoryPresenter.getUiRef(holder).get()).requestFeedAd(HistoryPresenter.getAdEngine(holder));
    }
}

/*
 * Smooth-scrolls the feed to a position, queued by scrollToNext; while the fragment is not shown
 * it does nothing, so a hidden page is not moved.
 */
package com.draralio.sdk.ui.little;

public class SmoothScrollTask implements Runnable {
    private final LittleVideoPresenter presenter;
    private final int position;

    public SmoothScrollTask(LittleVideoPresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public void run() {
        if (presenter.getFragment().isShow())
            presenter.getFragment().recyclerView.smoothScrollToPosition(position);
    }
}

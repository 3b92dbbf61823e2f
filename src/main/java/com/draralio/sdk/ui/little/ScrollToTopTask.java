/*
 * Selects page 0 after a full refresh; RefreshListTask posts it to the RecyclerView.
 */
package com.draralio.sdk.ui.little;

public class ScrollToTopTask implements Runnable {
    public final RefreshListTask parent;

    public ScrollToTopTask(RefreshListTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.presenter.onPageSelected(0);
    }
}

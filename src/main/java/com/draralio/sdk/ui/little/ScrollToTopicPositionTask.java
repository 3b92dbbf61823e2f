/*
 * Second step of ScrollToTopicTask: after the 10 ms post delay, it runs the presenter's page
 * selection for the index that was found.
 */
package com.draralio.sdk.ui.little;

public class ScrollToTopicPositionTask implements Runnable {
    public final ScrollToTopicTask parent;
    public final int position;

    public ScrollToTopicPositionTask(ScrollToTopicTask parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void run() {
        parent.presenter.onPageSelected(position);
    }
}

/*
 * Second step of ScrollToInfoTask: after the post delay, tells the model to select the position
 * already scrolled to.
 */
package com.draralio.sdk.ui.little;

public class ScrollToPositionTask implements Runnable {
    public final ScrollToInfoTask parent;
    public final int position;

    public ScrollToPositionTask(ScrollToInfoTask parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void run() {
        parent.presenter.getModel().selectPosition(position);
    }
}

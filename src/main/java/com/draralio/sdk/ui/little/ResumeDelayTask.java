/*
 * Delayed callback that posts EnableFlagTask through presenter.runOnUi to turn sliding back on.
 */
package com.draralio.sdk.ui.little;

public class ResumeDelayTask implements Runnable {
    public final DelayedBindTask parent;

    public ResumeDelayTask(DelayedBindTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.presenter.runOnUi(new EnableFlagTask(this));
    }
}

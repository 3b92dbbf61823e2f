/*
 * Turns sliding back on by setting the UI's slideEnabled flag, reached through the chain of parent
 * tasks.
 */
package com.draralio.sdk.ui.little;

public class EnableFlagTask implements Runnable {

    public final ResumeDelayTask parent;

    public EnableFlagTask(ResumeDelayTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.parent.presenter.getUi().get().slideEnabled = true;
    }
}

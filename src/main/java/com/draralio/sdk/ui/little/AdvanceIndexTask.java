/*
 * Preloads the two items after the bound position, and pre-plays the next one only when the
 * presenter does not report a low phone state.
 */
package com.draralio.sdk.ui.little;

public class AdvanceIndexTask implements Runnable {
    public final DelayedBindTask parent;

    public AdvanceIndexTask(DelayedBindTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {

        parent.presenter.preLoadItem(parent.position + 1);
        if (!parent.presenter.isLowPhoneState()) {
            parent.presenter.prePlayItem(parent.position + 1);
        }
        parent.presenter.preLoadItem(parent.position + 2);
    }
}

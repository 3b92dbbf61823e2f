package com.draralio.sdk.ui.little;

public class AdvanceIndexTask implements Runnable {
    public final DelayedBindTask parent;

    public AdvanceIndexTask(DelayedBindTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {

        // Preloads the next two rows; only phones that are not low-end also pre-play the next one.
        parent.presenter.preLoadAt(parent.position + 1);
        if (!parent.presenter.isLowPhoneOf()) {
            parent.presenter.prePlayAt(parent.position + 1);
        }
        parent.presenter.preLoadAt(parent.position + 2);
    }
}

/*
 * Runnable that executes the fragment's delayedTask when it runs; it holds no state beyond the
 * fragment reference.
 */
package com.draralio.sdk.ui.little;

public class DelayedTaskRunnable implements Runnable {
    public final YLLittleVideoFragment fragment;

    public DelayedTaskRunnable(YLLittleVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.delayedTask.execute();
    }
}

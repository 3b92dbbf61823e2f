package com.draralio.sdk.common.executor.handler;

import android.os.Handler;

/** A task scheduled on a handler; cancel takes it off again. */
public class YLJob {
    private final Handler handler;
    private final Runnable task;

    YLJob(Handler handler, Runnable task) {
        this.handler = handler;
        this.task = task;
    }

    public void cancel() {
        handler.removeCallbacks(task);
    }
}

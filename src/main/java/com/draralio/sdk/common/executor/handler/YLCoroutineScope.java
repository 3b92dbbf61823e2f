/*
 * Schedules delayed tasks through one shared Handler on the main looper, so each task runs on the
 * UI thread, and returns a YLJob that can remove the task before it runs.
 */
package com.draralio.sdk.common.executor.handler;

import android.os.Handler;
import android.os.Looper;

import com.draralio.sdk.common.executor.Dispatcher;

public class YLCoroutineScope {
    public static final YLCoroutineScope instance = new YLCoroutineScope();
    private final Handler main = new Handler(Looper.getMainLooper());

    public YLJob executeDelay(Dispatcher dispatcher, Runnable task, long delayMs) {
        main.postDelayed(task, delayMs);
        return new YLJob(main, task);
    }
}

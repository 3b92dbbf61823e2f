/*
 * Base presenter that holds its view weakly and its model strongly. attach must run before the
 * model is used, and onDestroy ends the model and then drops the view. UI tasks run, or are posted
 * to the main thread, only while the view is still referenced, so results arriving after the view
 * is gone are dropped.
 */
package com.draralio.sdk.common.ui.mvp;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.draralio.sdk.YLSdk;

import java.lang.ref.WeakReference;

public abstract class YLPresenter<V, M extends YLModel> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Starts as an empty reference, so view checks made before attach see null instead of failing.
     */
    protected WeakReference<V> ui = new WeakReference<>(null);
    protected M model;

    @SuppressWarnings("unchecked")
    public void attach(V view, M model) {
        ui = new WeakReference<>(view);
        this.model = model;
        model.setPresenter(this);
    }

    public WeakReference<V> getUi() {
        return ui;
    }

    public M getModel() {
        return model;
    }

    public void initIntentData() {
    }

    public void initData() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        if (model != null) model.onDestroy();
        ui.clear();
    }

    /** Runs at once on the main thread while the view lives; from other threads it is posted. */
    public void doUITask(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // On the main thread with no view, the task is skipped, not queued.
            if (ui.get() != null) task.run();
        } else {
            runOnUi(task);
        }
    }

    public void runOnUi(Runnable task) {
        MAIN.post(() -> {
            if (ui.get() != null) task.run();
        });
    }

    public void showToast(String msg) {
        runOnUi(() -> Toast.makeText(YLSdk.context(), msg, Toast.LENGTH_SHORT).show());
    }
}

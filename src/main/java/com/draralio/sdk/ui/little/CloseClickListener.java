/*
 * Click listener that reports the click to Tracker and then finishes the activity it holds.
 */
package com.draralio.sdk.ui.little;

import android.view.View;

import com.bytedance.applog.tracker.Tracker;

public class CloseClickListener implements View.OnClickListener {
    public final YLLittleVideoActivity activity;

    public CloseClickListener(YLLittleVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The click is recorded before finish runs.
        Tracker.onClick(v);
        activity.finish();
    }
}

/* Stand-in for ByteDance AppLog's auto-tracker (analytics service, not served): the calls are accepted and dropped. */
package com.bytedance.applog.tracker;

import android.view.View;
import android.widget.SeekBar;

public final class Tracker {
    private Tracker() {
    }

    public static void onClick(View view) {
    }

    public static void onStopTrackingTouch(SeekBar seekBar) {
    }
}

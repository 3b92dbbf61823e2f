/*
 * Click handler that records the click with the tracker and then starts YlSearchActivity from the
 * fragment's activity, which must be available at click time.
 */
package com.draralio.sdk.ui.little;

import android.view.View;

import com.bytedance.applog.tracker.Tracker;
import com.draralio.sdk.ui.search.YlSearchActivity;

public class SearchClickListener implements View.OnClickListener {
    public final YLLittleVideoFragment fragment;

    public SearchClickListener(YLLittleVideoFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        Tracker.onClick(v);
        YlSearchActivity.start(fragment.getActivity());
    }
}

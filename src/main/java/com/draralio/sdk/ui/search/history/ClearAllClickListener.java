/*
 * Click handler for the clear-all control: it logs the click with the tracker, then asks the
 * fragment's presenter to clear the saved and displayed history.
 */
package com.draralio.sdk.ui.search.history;

import android.view.View;

import com.bytedance.applog.tracker.Tracker;

public class ClearAllClickListener implements View.OnClickListener {

    public final SearchHistoryFragment fragment;

    public ClearAllClickListener(SearchHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Tracker.onClick(view);
        ((HistoryPresenter) SearchHistoryFragment.presenterOf(fragment)).clearHistory();
    }

}

/*
 * Forwards a tap on a history row to the fragment's notifySearchResult with the tapped
 * HistoryEntity; the view and position arguments are not read.
 */
package com.draralio.sdk.ui.search.history;

import android.view.View;

import com.draralio.sdk.common.ui.inter.OnItemClickListener;

public class HistoryItemClickListener implements OnItemClickListener<HistoryEntity> {

    public final SearchHistoryFragment fragment;

    public HistoryItemClickListener(SearchHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v, int position, HistoryEntity item) {
        SearchHistoryFragment.notifySearchResult(fragment, item);
    }

}

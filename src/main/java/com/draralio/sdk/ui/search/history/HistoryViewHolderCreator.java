/*
 * Builds rows for the history list: every view type gets a HistoryViewHolder inflated from the
 * search-history item layout. The fragment reference is stored but not read here.
 */
package com.draralio.sdk.ui.search.history;

import android.content.Context;
import android.view.ViewGroup;

import com.draralio.sdk.common.ui.recycle.BaseViewHolder;
import com.draralio.sdk.common.ui.recycle.IViewHolderCreator;
import com.draralio.sdk.ui.R;

public class HistoryViewHolderCreator implements IViewHolderCreator<HistoryEntity> {

    public final SearchHistoryFragment fragment;

    public HistoryViewHolderCreator(SearchHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public BaseViewHolder<HistoryEntity> createViewHolder(Context context, ViewGroup parent, int viewType) {
        return new HistoryViewHolder(context, parent, R.layout.yl_item_search_history);
    }
}

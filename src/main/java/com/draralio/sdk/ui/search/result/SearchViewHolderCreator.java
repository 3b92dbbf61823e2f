/*
 * Creates a SearchResultViewHolder from the search result item layout for every view type, and
 * gives each holder the fragment's grid layout manager, which bindData uses to size the cover.
 */
package com.draralio.sdk.ui.search.result;

import android.content.Context;
import android.view.ViewGroup;

import com.draralio.sdk.common.ui.recycle.BaseViewHolder;
import com.draralio.sdk.common.ui.recycle.IViewHolderCreator;
import com.draralio.sdk.data.entity.MediaInfo;
import com.draralio.sdk.ui.R;

public class SearchViewHolderCreator implements IViewHolderCreator<MediaInfo> {

    public final SearchResultFragment fragment;

    public SearchViewHolderCreator(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public BaseViewHolder<MediaInfo> createViewHolder(Context context, ViewGroup parent, int viewType) {
        SearchResultViewHolder holder = new SearchResultViewHolder(context, parent, R.layout.yl_item_ks_search_result);
        // Without this the holder's layoutManager stays null and the first bind throws, so
        // fragment.layoutManager must be set before any holder is created.
        holder.setLayoutManager(fragment.layoutManager);
        return holder;
    }
}

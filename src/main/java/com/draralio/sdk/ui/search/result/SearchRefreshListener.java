/*
 * Connects the pull widget's callbacks to the presenter: refresh reloads from page 1, and
 * load-more asks the model for the next page.
 */
package com.draralio.sdk.ui.search.result;

import com.draralio.sdk.common.ui.widget.jelly.OnRefreshListener;

public class SearchRefreshListener implements OnRefreshListener {

    public final SearchResultFragment fragment;

    public SearchRefreshListener(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.presenter.loadNextPage();
    }

    @Override
    public void onRefresh() {
        fragment.presenter.refresh();
    }
}

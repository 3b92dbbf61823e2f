/*
 * Connects the jelly pull widget to the fragment: load-more goes straight to the presenter, while
 * refresh goes through the fragment's own refresh method.
 */
package com.draralio.sdk.ui.little;

import com.draralio.sdk.common.ui.widget.jelly.OnRefreshListener;

public class RefreshListener implements OnRefreshListener {
    public final YLLittleVideoFragment fragment;

    public RefreshListener(YLLittleVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.presenter.loadMore();
    }

    @Override
    public void onRefresh() {
        fragment.refresh();
    }
}

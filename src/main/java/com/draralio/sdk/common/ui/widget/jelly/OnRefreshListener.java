/*
 * Called by JellyRefreshLayout when a pull is released past its threshold.
 */
package com.draralio.sdk.common.ui.widget.jelly;

public interface OnRefreshListener {
    void onLoadMore();

    void onRefresh();
}

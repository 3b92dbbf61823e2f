/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, not served): the refresh layout interface. */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {
    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout finishRefresh(int delayed);

    boolean autoRefresh();
}

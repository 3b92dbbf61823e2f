/*
 * Applies loaded list data to the UI: hides loading, recomputes hot positions, notifies the
 * adapter, then closes the panel.
 */
package com.draralio.sdk.ui.little;

/**
 * 刷新视频列表
 */
public class RefreshListTask implements Runnable {
    public final LittleVideoPresenter presenter;
    public final boolean refresh;
    public final int start;
    public final int count;

    public RefreshListTask(LittleVideoPresenter presenter, boolean refresh, int start, int count) {
        this.presenter = presenter;
        this.refresh = refresh;
        this.start = start;
        this.count = count;
    }

    @Override
    public void run() {
        // 处理页面状态
        presenter.getUi().get().hideLoading();
        presenter.refreshHotPositions();
        // A refresh reports a full data change and selects page 0; otherwise only count items
        // starting at start are reported as inserted.
        if (refresh) {
            presenter.getUi().get().adapter.notifyDataSetChange();
            // Posted to the RecyclerView so the page selection runs after the current work on that
            // view's queue.
            presenter.getUi().get().recyclerView.post(new ScrollToTopTask(this));
        } else {
            presenter.getUi().get().adapter.notifyItemRangeInsert(start, count);
        }
        presenter.getUi().get().panel.close();
    }
}

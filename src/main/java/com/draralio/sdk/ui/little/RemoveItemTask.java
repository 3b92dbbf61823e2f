/*
 * Removes one item from the model, updates the adapter, and reselects the page now fully visible.
 */
package com.draralio.sdk.ui.little;

/**
 * 移除数据
 */
public class RemoveItemTask implements Runnable {
    public final LittleVideoPresenter presenter;
    public final int position;

    public RemoveItemTask(LittleVideoPresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public void run() {
        // 移除
        presenter.getModel().dataList.remove(position);
        presenter.getUi().get().adapter.notifyItemRemove(position);
        // Rebinds up to two items from the removed slot: with 5 items left and position 4, size is
        // 5-4 = 1; with position 2, size is 2.
        int size = position + 2 > presenter.getModel().dataList.size() ? (presenter.getModel().dataList.size() - position) : 2;
        presenter.getUi().get().adapter.notifyItemRangeChange(position, size);
        presenter.refreshHotPositions();
        int selectPos = presenter.getUi().get().layoutManager.findFirstCompletelyVisibleItemPosition();
        // Setting currentIndex to -1 means no item counts as current when onPageSelected runs.
        presenter.getModel().currentIndex = -1;
        presenter.onPageSelected(selectPos);
    }
}

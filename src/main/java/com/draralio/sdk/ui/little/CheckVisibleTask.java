/*
 * Tells the UI whether the current item is hot or normal, by checking the presenter's current
 * index against its set of hot positions.
 */
package com.draralio.sdk.ui.little;

/**
 * 可见判断
 */
public class CheckVisibleTask implements Runnable {
    public final LittleVideoPresenter presenter;

    public CheckVisibleTask(LittleVideoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        int curPos = presenter.getCurrentIndex();
        if (presenter.hotPositions.contains(curPos)) {
            presenter.getUi().get().onHotItem();
        } else {
            presenter.getUi().get().onNormalItem();
        }
    }
}

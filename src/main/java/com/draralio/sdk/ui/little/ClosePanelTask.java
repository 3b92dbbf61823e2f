/*
 * Closes the UI's panel, then hides its loading indicator, both through the presenter's current
 * UI.
 */
package com.draralio.sdk.ui.little;

/**
 * 关闭面板
 */
public class ClosePanelTask implements Runnable {
    public final LittleVideoPresenter presenter;

    public ClosePanelTask(LittleVideoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.getUi().get().panel.close();
        presenter.getUi().get().hideLoading();
    }
}

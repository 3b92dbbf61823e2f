/*
 * Selects the starting page: posted by initData after the list is set, it runs onPageSelected for
 * currentPosition.
 */
package com.draralio.sdk.ui.little;

public class SelectInitialItemTask implements Runnable{
    private final LittleVideoPresenter presenter;

    public SelectInitialItemTask(LittleVideoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.onPageSelected(presenter.currentPosition);
    }
}

/*
 * Resets the UI's ad engine manager when run; it holds only the presenter, to reach the UI.
 */
package com.draralio.sdk.ui.little;

public class ResetEngineTask implements Runnable {
    public final LittleVideoPresenter presenter;

    public ResetEngineTask(LittleVideoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.getUi().get().engineManager.reset();
    }
}

/*
 * Deferred call that passes the captured visible and scroll flags to the UI's applyFlags when this
 * runnable runs.
 */
package com.draralio.sdk.ui.little;

public class FragmentFlagsTask implements Runnable {
    public final LittleVideoPresenter presenter;
    public final boolean visible;
    public final boolean scroll;

    public FragmentFlagsTask(LittleVideoPresenter presenter, boolean visible, boolean scroll) {
        this.presenter = presenter;
        this.visible = visible;
        this.scroll = scroll;
    }

    @Override
    public void run() {
        presenter.getUi().get().applyFlags(visible, scroll);
    }
}

package com.draralio.sdk.ui.little;

public class FragmentFlagsTask implements Runnable {
    public final LittleVideoPresenter presenter;
    public final boolean showProgress;
    public final boolean force;

    public FragmentFlagsTask(LittleVideoPresenter presenter, boolean showProgress, boolean force) {
        this.presenter = presenter;
        this.showProgress = showProgress;
        this.force = force;
    }

    @Override
    public void run() {
        // Forwards both flags unchanged to the UI's applyFlags when this task runs.
        presenter.getUi().get().applyFlags(showProgress, force);
    }
}

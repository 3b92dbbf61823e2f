/*
 * Asks the UI to refresh its topics, but only when the presenter's list type is TOPIC; any other
 * type does nothing.
 */
package com.draralio.sdk.ui.little;

public class TopicRefreshTask implements Runnable {
    public final LittleVideoPresenter presenter;

    public TopicRefreshTask(LittleVideoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        if (presenter.getLittleType() == YLLittleType.TOPIC) {
            presenter.getUi().get().refreshTopic();
        }
    }
}

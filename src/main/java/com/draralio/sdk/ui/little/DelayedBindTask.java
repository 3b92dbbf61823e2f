/*
 * Binds a video at a position and schedules follow-up work on the main dispatcher. If the item
 * after the current index is an ad and a slide delay is set, sliding is turned off and
 * ResumeDelayTask turns it back on after that delay. After binding, any earlier advance job is
 * cancelled and a new AdvanceIndexTask is scheduled with a delay of 800.
 */
package com.draralio.sdk.ui.little;

import com.draralio.sdk.common.executor.Dispatcher;
import com.draralio.sdk.common.executor.handler.YLCoroutineScope;
import com.draralio.sdk.data.entity.MediaInfo;

// 延迟处理逻辑
public class DelayedBindTask implements Runnable {
    public final LittleVideoPresenter presenter;
    public final int position;
    public final MediaInfo info;

    public DelayedBindTask(LittleVideoPresenter presenter, int position, MediaInfo info) {
        this.presenter = presenter;
        this.position = position;
        this.info = info;
    }

    @Override
    public void run() {
        int curPosition = presenter.getCurrentIndex() + 1;
        if (presenter.isAdAt(curPosition) && presenter.getUi().get().slideDelay > 0) {
            presenter.getUi().get().slideEnabled = false;
            presenter.getUi().get().slideJob = YLCoroutineScope.instance.executeDelay(Dispatcher.MAIN, new ResumeDelayTask(this), presenter.getUi().get().slideDelay);
        }
        presenter.getUi().get().bindVideo(position, info);
        // Cancelling the previous job keeps only one pending preload, so quick successive binds do
        // not each trigger one.
        if (presenter.job != null) {
            presenter.job.cancel();
        }
        presenter.job = YLCoroutineScope.instance.executeDelay(Dispatcher.MAIN, new AdvanceIndexTask(this), 800);
    }
}

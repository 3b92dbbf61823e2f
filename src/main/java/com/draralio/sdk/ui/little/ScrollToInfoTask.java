/*
 * Scrolls the list to a given MediaInfo, then 10 ms later selects that position through the model.
 */
package com.draralio.sdk.ui.little;

import com.draralio.sdk.data.entity.MediaInfo;

public class ScrollToInfoTask implements Runnable {
    public final LittleVideoPresenter presenter;
    public final MediaInfo info;

    public ScrollToInfoTask(LittleVideoPresenter presenter, MediaInfo info) {
        this.presenter = presenter;
        this.info = info;
    }

    @Override
    public void run() {
        // indexOf matches by equals; if the info is absent, -1 is passed to both the scroll and
        // the select.
        int mediaPosition = presenter.getModel().dataList.indexOf(info);
        presenter.getUi().get().recyclerView.scrollToPosition(mediaPosition);
        presenter.getUi().get().recyclerView.postDelayed(new ScrollToPositionTask(this, mediaPosition), 10);
    }
}

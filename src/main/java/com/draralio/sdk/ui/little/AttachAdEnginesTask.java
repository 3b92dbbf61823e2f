/*
 * Adds five ad engines to a shared list through the UI's engine manager: three are attached and
 * two are inserted, each looked up by ad name.
 */
package com.draralio.sdk.ui.little;

import com.draralio.sdk.ylad.constant.YLAdConstants;

import java.util.List;

public class AttachAdEnginesTask implements Runnable {
    public final LittleVideoPresenter presenter;
    public final List list;

    public AttachAdEnginesTask(LittleVideoPresenter presenter, List list) {
        this.presenter = presenter;
        this.list = list;
    }

    @Override
    public void run() {
        // Each call reads presenter.getUi().get() again, so the UI must still be reachable for all
        // five calls.
        presenter.getUi().get().engineManager.attachEngineByName(YLAdConstants.AdName.MAGIC_CARD, list);
        presenter.getUi().get().engineManager.attachEngineByName(YLAdConstants.AdName.VERTICAL_COOL, list);
        presenter.getUi().get().engineManager.attachEngineByName(YLAdConstants.AdName.VERTICAL_BOX, list);
        // The two insert calls run after the three attach calls, on the same list.
        presenter.getUi().get().engineManager.insertEngineByName(YLAdConstants.AdName.MAGIC_VIDEO, list);
        presenter.getUi().get().engineManager.insertEngineByName(YLAdConstants.AdName.FEED_VERTICAL, list);
    }
}

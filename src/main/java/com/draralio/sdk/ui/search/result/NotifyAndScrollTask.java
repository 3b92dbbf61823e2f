/*
 * Runnable that the presenter's appendResult passes to doUITask after a further page arrives. It
 * hands the whole accumulated list to the fragment's notifyDataChanged, then asks the fragment to
 * schedule a scroll.
 */
package com.draralio.sdk.ui.search.result;

import java.util.List;

public class NotifyAndScrollTask implements Runnable {

    public final SearchResultPresenter presenter;
    public final List list;

    public NotifyAndScrollTask(SearchResultPresenter presenter, List list) {
        this.presenter = presenter;
        this.list = list;
    }

    @Override
    public void run() {
        ((SearchResultFragment) SearchResultPresenter.getUiForNotifyAll(presenter).get()).notifyDataChanged(list);
        ((SearchResultFragment) SearchResultPresenter.getUiForScroll(presenter).get()).schedulingScroll();
    }
}

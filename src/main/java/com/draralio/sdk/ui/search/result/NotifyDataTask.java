/*
 * Runnable that the presenter's showResult passes to doUITask. It gives the list to the fragment's
 * notifyDataChanged, both for the cleared list at refresh and for the first page of results.
 */
package com.draralio.sdk.ui.search.result;

import java.util.List;

public class NotifyDataTask implements Runnable {

    public final SearchResultPresenter presenter;
    public final List list;

    public NotifyDataTask(SearchResultPresenter presenter, List list) {
        this.presenter = presenter;
        this.list = list;
    }

    @Override
    public void run() {
        ((SearchResultFragment) SearchResultPresenter.getUiForNotify(presenter).get()).notifyDataChanged(list);
    }
}

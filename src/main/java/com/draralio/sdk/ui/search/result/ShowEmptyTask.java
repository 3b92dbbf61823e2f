/*
 * Runnable that the presenter's showEmpty passes to doUITask when the first page has no items; it
 * tells the fragment to show its empty state.
 */
package com.draralio.sdk.ui.search.result;

public class ShowEmptyTask implements Runnable {

    public final SearchResultPresenter presenter;

    public ShowEmptyTask(SearchResultPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        ((SearchResultFragment) SearchResultPresenter.getUiForEmpty(presenter).get()).showEmpty();
    }
}

/*
 * Runnable that showError passes to doUITask after a toast, telling the fragment to reset its
 * loading state.
 */
package com.draralio.sdk.ui.search.result;

public class ResetLoadingTask implements Runnable {

    public final SearchResultPresenter presenter;

    public ResetLoadingTask(SearchResultPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        ((SearchResultFragment) SearchResultPresenter.getUiForReset(presenter).get()).resetLoadingState();
    }
}

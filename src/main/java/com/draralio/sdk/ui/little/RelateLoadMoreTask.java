/*
 * Calls the fragment's onRelateEnd when scrollToNext finds no next item, but only if the position
 * is the last one and the page type is RELATE.
 */
package com.draralio.sdk.ui.little;

public class RelateLoadMoreTask implements Runnable {
    private final LittleVideoPresenter presenter;
    private final int position;

    public RelateLoadMoreTask(LittleVideoPresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public void run() {
        if (position == presenter.getMediaItems().size() - 1 &&
                presenter.getLittleType() == YLLittleType.RELATE) {

            presenter.getFragment().onRelateEnd();
        }
    }
}

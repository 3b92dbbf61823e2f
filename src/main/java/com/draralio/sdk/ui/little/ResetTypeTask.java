/*
 * Turns off list gestures by type: CP and SEARCH lose pull-to-refresh, while TOPIC and RELATE lose
 * both refresh and load-more.
 */
package com.draralio.sdk.ui.little;

/**
 * 处理类型
 */
public class ResetTypeTask implements Runnable {
    public final LittleVideoPresenter presenter;
    public final YLLittleType type;

    public ResetTypeTask(LittleVideoPresenter presenter, YLLittleType type) {
        this.presenter = presenter;
        this.type = type;
    }

    @Override
    public void run() {
        // Other types leave both settings as they are; nothing is turned back on here.
        if (type == YLLittleType.CP || type == YLLittleType.SEARCH) {
            presenter.getUi().get().setRefreshEnable(false);
        } else if (type == YLLittleType.TOPIC || type == YLLittleType.RELATE) {
            presenter.getUi().get().setRefreshEnable(false);
            presenter.getUi().get().setLoadMoreEnable(false);
        }
    }
}

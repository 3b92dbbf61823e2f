/*
 * Sits between SearchResultFragment and SearchResultModel. User actions (search, refresh, load
 * more, item click) are forwarded to the model or wrapped in a task. Results reported by the
 * model's callbacks become Runnable tasks passed to doUITask. Each task keeps this presenter and
 * reaches the fragment through the ui weak reference returned by the static getUi accessors, which
 * all return the same reference.
 */
package com.draralio.sdk.ui.search.result;

import com.draralio.sdk.common.ui.mvp.YLModel;
import com.draralio.sdk.common.ui.mvp.YLPresenter;
import com.draralio.sdk.data.entity.MediaInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SearchResultPresenter extends YLPresenter<SearchResultFragment, SearchResultModel> {

    // Accessors used by the UI tasks.
    public static YLModel getModel(SearchResultPresenter presenter) {
        return presenter.model;
    }

    public static String getKeywordFrom(SearchResultPresenter presenter) {
        return presenter.getKeyword();
    }

    public static WeakReference getUiForPlay(SearchResultPresenter presenter) {
        return presenter.ui;
    }

    public static WeakReference getUiForReset(SearchResultPresenter presenter) {
        return presenter.ui;
    }

    public static WeakReference getUiForEmpty(SearchResultPresenter presenter) {
        return presenter.ui;
    }

    public static WeakReference getUiForNotify(SearchResultPresenter presenter) {
        return presenter.ui;
    }

    public static WeakReference getUiForNotifyAll(SearchResultPresenter presenter) {
        return presenter.ui;
    }

    public static WeakReference getUiForScroll(SearchResultPresenter presenter) {
        return presenter.ui;
    }

    private String getKeyword() {
        return model.getKeyword();
    }

    public void playVideo(MediaInfo info, int position) {
        doUITask(new PlayVideoTask(this, position, info));
    }

    public void loadNextPage() {
        model.loadNextPage();
    }

    public void showEmpty() {
        doUITask(new ShowEmptyTask(this));
    }

    /**
     * PlayVideoTask reads the full list here to give the player every loaded item.
     */
    public ArrayList<MediaInfo> getMediaList() {
        return model.getMediaList();
    }

    public boolean hasMore() {
        return model.isHasMore();
    }

    public void searchKeyword(String keyword) {
        // Search always uses video type 2, the same value PlayVideoTask writes into the player
        // config.
        model.search(keyword, 2);
    }

    public void showError(String message) {
        // Both first-page and next-page failures come here: the message is shown as a toast, then
        // the fragment's loading state is reset.
        showToast(message);
        doUITask(new ResetLoadingTask(this));
    }

    public void refresh() {
        model.refresh();
    }

    public void showResult(List<MediaInfo> list) {
        doUITask(new NotifyDataTask(this, list));
    }

    /**
     * Unlike showResult, this also schedules a scroll on the fragment after notifying it of the
     * new data.
     */
    public void appendResult(List<MediaInfo> list) {
        doUITask(new NotifyAndScrollTask(this, list));
    }
}

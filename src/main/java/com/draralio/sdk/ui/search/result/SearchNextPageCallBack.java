package com.draralio.sdk.ui.search.result;

import com.draralio.sdk.data.entity.MediaList;
import com.draralio.sdk.data.net.YLCallBack;

public class SearchNextPageCallBack extends YLCallBack<MediaList> {

    public final SearchResultModel model;

    public SearchNextPageCallBack(SearchResultModel model) {
        this.model = model;
    }

    @Override
    public void onError(int code, String msg, String hint) {
        model.page--;
        ((SearchResultPresenter) SearchResultModel.presenterForNextPageError(model)).showError(hint);
    }

    /**
     * A page of 8 or more items keeps hasMore true, and fewer, an empty page too, ends paging.
     * The presenter receives the whole accumulated list, not just the new items. A failed request
     * takes the page counter back, so the next pull asks for the same page.
     */
    public void handleLoadMoreResult(MediaList data) {
        if (data == null || data.getData() == null) {
            model.page--;
            ((SearchResultPresenter) SearchResultModel.presenterForNextPageInvalid(model)).showError("数据返回异常");
            return;
        }
        SearchResultModel.setHasMore(model, data.getData().size() >= 8);
        SearchResultModel.mediaListOf(model).addAll(data.getData());
        ((SearchResultPresenter) SearchResultModel.presenterForNextPageResult(model)).appendResult(SearchResultModel.mediaListOf(model));
    }

    @Override
    public void onSuccess(MediaList data) {
        handleLoadMoreResult(data);
    }
}

package com.draralio.sdk.ui.search.result;

import com.draralio.sdk.data.entity.MediaList;
import com.draralio.sdk.data.net.YLCallBack;

public class SearchNextPageCallBack extends YLCallBack<MediaList> {

    public final SearchResultModel model;

    public SearchNextPageCallBack(SearchResultModel model) {
        this.model = model;
    }

    @Override
    public void onError(int code, String msg, String message) {
        ((SearchResultPresenter) SearchResultModel.presenterForNextPageError(model)).showError(message);
    }

    /**
     * A page of 8 or more items keeps hasMore true, and fewer ends paging. An empty page changes
     * nothing and notifies nothing. The presenter receives the whole accumulated list, not just
     * the new items.
     */
    public void handleLoadMoreResult(MediaList data) {
        if (data == null || data.getData() == null) {
            ((SearchResultPresenter) SearchResultModel.presenterForNextPageInvalid(model)).showError("数据返回异常");
            return;
        }
        if (!data.getData().isEmpty()) {
            SearchResultModel.setHasMore(model, data.getData().size() >= 8);
            SearchResultModel.mediaListOf(model).addAll(data.getData());
            ((SearchResultPresenter) SearchResultModel.presenterForNextPageResult(model)).appendResult(SearchResultModel.mediaListOf(model));
        }
    }

    @Override
    public void onSuccess(MediaList data) {
        handleLoadMoreResult(data);
    }
}

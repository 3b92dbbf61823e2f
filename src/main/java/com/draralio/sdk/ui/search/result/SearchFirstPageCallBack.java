/*
 * Handles the reply to the page-1 request sent by the model's refresh. Errors and missing data go
 * to the presenter's showError as a toast. An empty page clears hasMore and shows the empty view.
 * Otherwise the items are added to the model's list, which refresh has already cleared, and the
 * whole list goes to showResult.
 */
package com.draralio.sdk.ui.search.result;

import com.draralio.sdk.data.entity.MediaList;
import com.draralio.sdk.data.net.YLCallBack;

public class SearchFirstPageCallBack extends YLCallBack<MediaList> {

    public final SearchResultModel model;

    public SearchFirstPageCallBack(SearchResultModel model) {
        this.model = model;
    }

    @Override
    public void onError(int code, String msg, String hint) {
        ((SearchResultPresenter) SearchResultModel.presenterForFirstPageError(model)).showError(hint);
    }

    @Override
    public void onSuccess(MediaList data) {
        handleRefreshResult(data);
    }

    public void handleRefreshResult(MediaList data) {
        if (data == null || data.getData() == null) {
            ((SearchResultPresenter) SearchResultModel.presenterForFirstPageInvalid(model)).showError("数据返回异常");
            return;
        }
        // Only an empty page clears hasMore here; a short but non-empty first page leaves it true,
        // unlike the size check used for later pages.
        if (data.getData().isEmpty()) {
            SearchResultModel.setHasMore(model, false);
            ((SearchResultPresenter) SearchResultModel.presenterForFirstPageEmpty(model)).showEmpty();
        } else {
            SearchResultModel.mediaListOf(model).addAll(data.getData());
            ((SearchResultPresenter) SearchResultModel.presenterForFirstPageResult(model)).showResult(SearchResultModel.mediaListOf(model));
        }
    }
}

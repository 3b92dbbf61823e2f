/*
 * Holds the search state (keyword, video type, page counter, hasMore flag and the accumulated item
 * list) and sends paged search requests of 8 items each. search stores the keyword and type, then
 * calls refresh. refresh resets to page 1, clears the list, passes it to the presenter and
 * requests with SearchFirstPageCallBack. loadNextPage increments the page and requests with
 * SearchNextPageCallBack. Both callbacks append to the same mediaList and report back through the
 * presenter, reading its fields via the static accessors below.
 */
package com.draralio.sdk.ui.search.result;

import com.draralio.sdk.common.ui.mvp.YLModel;
import com.draralio.sdk.common.ui.mvp.YLPresenter;
import com.draralio.sdk.data.entity.MediaInfo;
import com.draralio.sdk.data.entity.MediaList;
import com.draralio.sdk.data.net.Path;
import com.draralio.sdk.data.net.Urls;
import com.draralio.sdk.data.net.YLCallBack;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchResultModel extends YLModel<SearchResultPresenter> {

    public String keyword;
    public int videoType;
    /**
     * Pages count from 1, so the first load-more request after a refresh asks for page 2.
     */
    public int page = 1;
    /**
     * Reset to true by refresh and cleared by the callbacks; the presenter's hasMore reads it.
     */
    public boolean hasMore = true;
    public ArrayList<MediaInfo> mediaList = new ArrayList<>();

    // Accessors used by the page callbacks.
    public static YLPresenter presenterForFirstPageInvalid(SearchResultModel model) {
        return model.presenter;
    }

    public static YLPresenter presenterForFirstPageEmpty(SearchResultModel model) {
        return model.presenter;
    }

    public static ArrayList mediaListOf(SearchResultModel model) {
        return model.mediaList;
    }

    public static YLPresenter presenterForFirstPageResult(SearchResultModel model) {
        return model.presenter;
    }

    public static YLPresenter presenterForFirstPageError(SearchResultModel model) {
        return model.presenter;
    }

    public static YLPresenter presenterForNextPageInvalid(SearchResultModel model) {
        return model.presenter;
    }

    public static YLPresenter presenterForNextPageResult(SearchResultModel model) {
        return model.presenter;
    }

    public static YLPresenter presenterForNextPageError(SearchResultModel model) {
        return model.presenter;
    }

    /**
     * Returns the value it stored, so a caller can use the assignment as an expression.
     */
    public static boolean setHasMore(SearchResultModel model, boolean hasMore) {
        model.hasMore = hasMore;
        return hasMore;
    }

    /**
     * The page counter advances before the request is sent; SearchNextPageCallBack takes it back
     * if the request fails.
     */
    public void loadNextPage() {
        page++;
        if (mediaList == null) {
            mediaList = new ArrayList<>();
        }
        requestPage(keyword, videoType, page, new SearchNextPageCallBack(this));
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public ArrayList<MediaInfo> getMediaList() {
        return mediaList;
    }

    public int getPage() {
        return page;
    }

    public String getKeyword() {
        return keyword;
    }

    public void search(String keywords, int videoType) {
        this.keyword = keywords;
        this.videoType = videoType;
        refresh();
    }

    /**
     * Calling refresh before search sends the request with whatever keyword and video type are
     * currently stored.
     */
    public void refresh() {
        page = 1;
        hasMore = true;
        if (mediaList == null) {
            mediaList = new ArrayList<>();
        } else {
            mediaList.clear();
        }
        // The presenter receives the same list object the callbacks later fill, now empty, before
        // page 1 is requested.
        presenter.showResult(mediaList);
        requestPage(keyword, videoType, page, new SearchFirstPageCallBack(this));
    }

    private void requestPage(String keywords, int videoType, int page, YLCallBack<MediaList> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("keyword", keywords);
        params.put("video_type", String.valueOf(videoType));
        params.put("pg", String.valueOf(page));
        // The page size must match the next-page callback's check of 8 items. With 20 results,
        // pages bring 8, 8 and then 4 items, and the 4 ends paging.
        params.put("sz", String.valueOf(8));
        requestData(Urls.getCommonUrl(Path.VIDEO_SEARCH), params, listener);
    }
}

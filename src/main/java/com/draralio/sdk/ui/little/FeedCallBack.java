/*
 * Handles the reply to one page request of a short-video feed. On success it clears the model's
 * list when this is page 1, appends the returned items, and tells the presenter which range
 * changed and whether to treat it as a fresh first page. It then reports the item count. On empty
 * data or error it reports zero instead. Every path first clears the model's loading flag, so that
 * LittleModel.loadPage accepts the next request.
 */
package com.draralio.sdk.ui.little;

import android.text.TextUtils;

import com.draralio.sdk.data.entity.MediaList;
import com.draralio.sdk.data.net.Path;
import com.draralio.sdk.data.net.YLCallBack;
import com.draralio.sdk.reprotlib.ReporterEngine;

/**
 * 小视频列表分页请求的回调
 */
public class FeedCallBack extends YLCallBack<MediaList> {

    /**
     * Model whose dataList and currentIndex this callback changes.
     */
    public final LittleModel model;
    /**
     * Page this callback was created for; page 1 replaces the list instead of extending it.
     */
    public final int page;

    public FeedCallBack(LittleModel model, int page) {
        this.model = model;
        this.page = page;
    }

    @Override
    public void onSuccess(MediaList data) {
        // Cleared before any branch runs, so loadPage is unblocked whatever the reply holds.
        LittleModel.setLoading(model, false);

        if (data.getData() != null) {
            if (page == 1) {
                model.dataList.clear();
            }

            // Index of the first new item after any clear; e.g. page 3 arriving while 20 items are
            // loaded gives start 20, and count is the page's size.
            int start = model.dataList.size();
            ((LittleVideoPresenter) LittleModel.presenterOf(model)).setMediaList(data.getData());
            int count = data.getData().size();
            model.dataList.addAll(data.getData());

            // currentIndex goes back to -1 because selectPosition skips an index equal to it;
            // without the reset, selecting index 0 after a reload would do nothing.
            if (page == 1) {
                model.currentIndex = -1;
                ((LittleVideoPresenter) LittleModel.presenterOf(model)).updateItemState(true, start, count);
            } else if (page == 2 && start == 0) {

                /**
                 * 第一页没有数据时, 把第二页当作第一页处理
                 */
                model.currentIndex = -1;
                ((LittleVideoPresenter) LittleModel.presenterOf(model)).updateItemState(true, start, count);
            } else {
                ((LittleVideoPresenter) LittleModel.presenterOf(model)).updateItemState(false, start, count);
            }
            // Reports how many items arrived on the feed path; the empty and error branches report
            // 0 instead.
            ReporterEngine.instance().reportVideoFeed(0, count, Path.VIDEO_UGC_FEED.getPath());
        } else {
            ((LittleVideoPresenter) LittleModel.presenterOf(model)).showToast("没有视频啦～");
            ReporterEngine.instance().reportVideoFeed(0, 0, Path.VIDEO_UGC_FEED.getPath());
        }
    }

    @Override
    public void onError(int code, String msg, String hint) {
        LittleModel.setLoading(model, false);
        ReporterEngine.instance().reportVideoFeed(0, 0, Path.VIDEO_UGC_FEED.getPath());
        ((LittleVideoPresenter) LittleModel.presenterOf(model)).updateTopicView();
        // A toast appears only when the server sent a non-empty hint; code and msg are not shown
        // to the user.
        if (!TextUtils.isEmpty(hint)) {
            ((LittleVideoPresenter) LittleModel.presenterOf(model)).showToast(hint);
        }
    }
}

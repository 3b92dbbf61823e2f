/*
 * Runnable built when a search result is clicked; it opens the little-video player at that item.
 * It builds a LittlePageConfig from the presenter's keyword, the model's current page, the full
 * accumulated media list, the clicked position and the item's video id. It then starts
 * YLLittleVideoActivity with the fragment's context.
 */
package com.draralio.sdk.ui.search.result;

import com.draralio.sdk.data.entity.MediaInfo;
import com.draralio.sdk.ui.little.LittlePageConfig;
import com.draralio.sdk.ui.little.YLLittleType;
import com.draralio.sdk.ui.little.YLLittleVideoActivity;

public class PlayVideoTask implements Runnable {

    public final SearchResultPresenter presenter;
    public final int position;
    public final MediaInfo info;

    public PlayVideoTask(SearchResultPresenter presenter, int position, MediaInfo info) {
        this.presenter = presenter;
        this.position = position;
        this.info = info;
    }

    @Override
    public void run() {
        // Video type 2 is the same value that searchKeyword passes to the model.
        LittlePageConfig config = new LittlePageConfig()
                .setKeyword(SearchResultPresenter.getKeywordFrom(presenter))
                .setVideoType(2).setNowPage(((SearchResultModel) SearchResultPresenter.getModel(presenter)).getPage())
                .setMediaList(presenter.getMediaList())
                .setNowPosition(position)
                .setLittleType(YLLittleType.SEARCH)
                .setNowVideoId(info.getVideo_id());
        YLLittleVideoActivity.start(((SearchResultFragment) SearchResultPresenter.getUiForPlay(presenter).get()).getContext(), config);
    }
}

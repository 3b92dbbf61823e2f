/*
 * Item click listener that sends the clicked search result and its position to the fragment's
 * presenter, which opens the video player there.
 */
package com.draralio.sdk.ui.search.result;

import android.view.View;

import com.draralio.sdk.common.ui.inter.OnItemClickListener;
import com.draralio.sdk.data.entity.MediaInfo;

public class SearchItemClickListener implements OnItemClickListener {

    public final SearchResultFragment fragment;

    public SearchItemClickListener(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    public void dispatchClick(View v, int position, MediaInfo data) {
        fragment.presenter.playVideo(data, position);
    }

    @Override
    public void onClick(View v, int position, Object object) {
        // The item object is cast to MediaInfo, so any other type passed by the adapter throws
        // ClassCastException.
        dispatchClick(v, position, (MediaInfo) object);
    }
}

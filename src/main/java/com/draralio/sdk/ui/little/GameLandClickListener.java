/*
 * On click, records the view with the tracker and opens a WebActivity at the URL read from
 * DataPreference.getGameLandUrl, passing an empty string as the second argument.
 */
package com.draralio.sdk.ui.little;

import android.view.View;

import com.bytedance.applog.tracker.Tracker;
import com.draralio.sdk.data.DataPreference;
import com.draralio.sdk.ui.web.WebActivity;

public class GameLandClickListener implements View.OnClickListener {
    public final YLLittleVideoFragment fragment;

    public GameLandClickListener(YLLittleVideoFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        Tracker.onClick(v);
        String url = DataPreference.getGameLandUrl();
        WebActivity.start(fragment.getActivity(), url, "");
    }
}

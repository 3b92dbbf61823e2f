/*
 * Hosts the feed fragment as a full screen. Every config-based start ends in the protected
 * start(), which puts the config into the intent under "page_config". onCreate copies that extra
 * into a new fragment's arguments under the same key. Starting by video id first fetches the
 * video's details behind a loading dialog and leaves the rest to VideoLoadCallback.
 */
package com.draralio.sdk.ui.little;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.draralio.sdk.YLSdk;
import com.draralio.sdk.common.net.YLCommonRequest;
import com.draralio.sdk.common.ui.dialog.LoadingDialog;
import com.draralio.sdk.data.entity.MediaInfo;
import com.draralio.sdk.data.net.Path;
import com.draralio.sdk.data.net.Urls;
import com.draralio.sdk.ui.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The video feed as a screen of its own. */
public class YLLittleVideoActivity extends FragmentActivity {

    public static void start(Context context, LittlePageConfig config) {
        start(context, config, YLLittleVideoActivity.class);
    }

    public static void start(Context context, List<MediaInfo> videos) {
        // setMediaList copies the list, so the caller may change its own list afterwards.
        start(context, new LittlePageConfig().setMediaList(videos));
    }

    /** Opens one video by its id, behind a loading dialog while its details load. */
    public static void start(Context context, String videoId) {
        // The SDK is initialised here because this path sends a request before any screen of the
        // SDK exists.
        YLSdk.init(context);
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("id", videoId);
        YLCommonRequest.request.requestGet(Urls.getCommonUrl(Path.VIDEO_DETAIL), params, new VideoLoadCallback(dialog, context), MediaInfo.class);
    }

    /**
     * The class argument lets subclasses such as CpDetailActivity open themselves with the same
     * extra.
     */
    protected static void start(Context context, LittlePageConfig config, Class<? extends YLLittleVideoActivity> screen) {
        Intent intent = new Intent(context, screen).putExtra("page_config", config);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity, such as an application context.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        YLSdk.init(this);
        setContentView(R.layout.yl_activity_little_video);
        findViewById(R.id.yl_activity_close).setOnClickListener(new CloseClickListener(this));
        // On recreation the fragment manager restores the existing fragment, so adding one again
        // would stack a second feed on top.
        if (savedInstanceState == null) {
            YLLittleVideoFragment fragment = new YLLittleVideoFragment();
            Bundle args = new Bundle();
            args.putSerializable("page_config", getIntent().getSerializableExtra("page_config"));
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.yl_fragment_container, fragment).commit();
        }
    }
}

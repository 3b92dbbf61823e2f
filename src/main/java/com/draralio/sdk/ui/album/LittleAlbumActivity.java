package com.draralio.sdk.ui.album;

import android.content.Context;

import com.draralio.sdk.data.entity.MediaInfo;
import com.draralio.sdk.ui.little.LittlePageConfig;
import com.draralio.sdk.ui.little.YLLittleType;
import com.draralio.sdk.ui.little.YLLittleVideoActivity;

/** An album's page: the feed of the album's videos, at the video it was opened from. */
public class LittleAlbumActivity extends YLLittleVideoActivity {
    public static void start(Context context, MediaInfo info) {
        start(context, new LittlePageConfig().setLittleType(YLLittleType.ALBUM).setNowVideoId(info.getVideo_id())
                .setOwnerId(info.getAlbumInfo().getAlbum_id()), LittleAlbumActivity.class);
    }
}

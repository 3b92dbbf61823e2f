/*
 * Robolectric tests of the video feed fragment and its activity against a local test content
 * server. They cover the first page and preloading, paging and pull-to-refresh, moving on at
 * completion and in loop mode, and a page opened with a given list. await and playing are shared
 * with the other feed and search tests, and await polls through TestServer.waitFor. tearDown turns
 * the global loop setting back off so it cannot leak into later tests.
 */
package com.draralio.sdk.ui.little;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.draralio.sdk.data.entity.MediaInfo;
import com.draralio.sdk.player.ylplayer.YLPlayerConfig;
import com.draralio.sdk.player.ylplayer.engine.YLMultiPlayerEngine;
import com.draralio.sdk.ui.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import contentserver.ContentServer;
import contentserver.TestServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FeedTest {
    private ContentServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.startContentServer();
    }

    @After
    public void tearDown() {
        server.stop();
        YLPlayerConfig.config().setVideoLoop(false);
    }

    public static void await(BooleanSupplier done) {
        TestServer.waitFor(done::getAsBoolean);
    }

    /**
     * Returns null while nothing is playing, so wait conditions call equals on the literal id
     * rather than on this result.
     */
    static String playing(YLLittleVideoFragment f) {
        MediaInfo m = f.playerEngine.getCurrentMedia();
        return m == null ? null : m.getVideo_id();
    }

    private YLLittleVideoFragment feed() throws InterruptedException {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        YLLittleVideoFragment f = new YLLittleVideoFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        await(() -> "v1".equals(playing(f)));
        return f;
    }

    @Test
    public void showsFirstPageAndPlaysFirstVideoThenPreloads() throws Exception {
        YLLittleVideoFragment f = feed();
        assertEquals(10, f.adapter.getItemCount());
        // Once v1 plays, the engine has already prepared v2 as the next player, and v3 shows up in
        // the PreVideo loaded set.
        await(() -> YLMultiPlayerEngine.PreVideo.instance().getLoaded().contains("v3"));
        assertEquals("v2", f.playerEngine.getPrePlayed().getVideo_id());
        LittleVideoViewHolder row = (LittleVideoViewHolder) f.recyclerView.findViewHolderForAdapterPosition(0);
        // Cover and avatar images come from the test server and are decoded asynchronously, so the
        // wait requires both to end up as bitmaps.
        await(() -> row.coverView.getDrawable() instanceof BitmapDrawable
                && ((ImageView) row.uiView.getAvatarView()).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void nearTheEndTheNextPageIsAppendedAndRefreshReplacesIt() throws Exception {
        YLLittleVideoFragment f = feed();
        // Selecting row 7 of 10 fetches the next page (10 to 20 rows) and plays v8. Row 19 appends
        // a short page (20 to 24), and row 23 leaves the count at 24 once loading settles.
        f.presenter.onPageSelected(7);
        await(() -> f.adapter.getItemCount() == 20 && "v8".equals(playing(f)));
        f.presenter.onPageSelected(19);
        await(() -> f.adapter.getItemCount() == 24);
        f.presenter.onPageSelected(23);
        await(() -> !f.presenter.getModel().loading);
        assertEquals(24, f.adapter.getItemCount());

        f.recyclerView.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        // A DOWN at y 100, a MOVE to y 500 and an UP make a 400-pixel pull-down on the refresh
        // layout. The refresh replaces the 24 rows with the 10 of the first page and plays v1
        // again.
        f.getView().findViewById(R.id.yl_refresh_layout).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        f.getView().findViewById(R.id.yl_refresh_layout).dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 500, 0));
        f.getView().findViewById(R.id.yl_refresh_layout).dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 500, 0));
        await(() -> f.adapter.getItemCount() == 10 && "v1".equals(playing(f)));
    }

    @Test
    public void completionMovesToTheNextRowAndLoopModeAfterItsLoops() throws Exception {
        YLLittleVideoFragment f = feed();
        f.playerEngine.complete();
        await(() -> "v2".equals(playing(f)));

        // With looping on, two completions replay v2 even after 2 s of looper time, and the third
        // completion moves on to v3.
        YLPlayerConfig.config().setVideoLoop(true);
        f.playerEngine.videoLoop(true);
        f.playerEngine.complete();
        f.playerEngine.complete();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("v2", playing(f));
        f.playerEngine.complete();
        await(() -> "v3".equals(playing(f)));
    }

    @Test
    public void activityShowsTheGivenListFromItsVideoAndCloses() throws Exception {
        List<MediaInfo> videos = new ArrayList<>();
        for (String id : new String[]{"v5", "v6"}) {
            // Gson builds minimal videos carrying only an id and a provider id of cp1.
            MediaInfo m = new com.google.gson.Gson().fromJson("{\"video_id\":\"" + id + "\",\"provider\":{\"id\":\"cp1\"}}", MediaInfo.class);
            videos.add(m);
        }
        Intent intent = new Intent().putExtra("page_config", new LittlePageConfig().setMediaList(videos).setNowVideoId("v6"));
        YLLittleVideoActivity activity = Robolectric.buildActivity(YLLittleVideoActivity.class, intent).setup().get();
        YLLittleVideoFragment f = (YLLittleVideoFragment) activity.getSupportFragmentManager().findFragmentById(R.id.yl_fragment_container);
        // The page opens at the given start id v6 rather than at the first entry, and the adapter
        // grows from the two given videos to 12 rows.
        await(() -> "v6".equals(playing(f)) && f.adapter.getItemCount() == 12);
        activity.findViewById(R.id.yl_activity_close).performClick();
        assertTrue(activity.isFinishing());
    }
}

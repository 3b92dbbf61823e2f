/*
 * Robolectric tests of the actions on a short-video feed row, run against a local test content
 * server. They cover likes, comments, follows and shares, ad rows and interstitials, and the pages
 * opened from avatar, album, related and topic. Each test builds a fresh host activity and feed
 * fragment through feed and waits for playback to start. Ads are steered by system properties
 * prefixed ylad.; tearDown clears them and the share callback so no test leaks into the next.
 * Reported events are checked against ReporterEngine's report list, which is emptied before each
 * test.
 */
package com.draralio.sdk.ui.little;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.draralio.sdk.YLSdk;
import com.draralio.sdk.data.entity.IAdEngine;
import com.draralio.sdk.data.entity.MediaInfo;
import com.draralio.sdk.reprotlib.ReporterEngine;
import com.draralio.sdk.ui.album.LittleAlbumActivity;
import com.draralio.sdk.ui.configs.LittleVideoConfig;
import com.draralio.sdk.ui.cp.CpDetailActivity;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ylad.constant.YLAdConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

import contentserver.ContentServer;
import contentserver.TestServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActionsTest {
    private ContentServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.startContentServer();
        ReporterEngine.instance().getReports().clear();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("ylad." + YLAdConstants.AdName.FEED_VERTICAL.value);
        System.clearProperty("ylad.fail");
        System.clearProperty("ylad.slide_delay");
        System.clearProperty("ylad." + YLAdConstants.AdName.VERTICAL_INTERSTITIAL.value);
        LittleVideoConfig.getInstance().setShareCallback(null);
    }

    /**
     * The user hash is committed synchronously so the SDK sees it when the fragment loads; the
     * tests pass an empty hash for their signed-out cases. commitNow attaches the fragment at
     * once, and the method returns only after the player has a current media.
     */
    private YLLittleVideoFragment feed(String user) throws InterruptedException {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        YLSdk.init(activity);
        YLSdk.prefs().edit().putString("user_hash", user).commit();
        YLLittleVideoFragment f = new YLLittleVideoFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        FeedTest.await(() -> f.playerEngine.getCurrentMedia() != null);
        return f;
    }

    /**
     * findViewHolderForAdapterPosition returns null when row 0 is not laid out, so this throws a
     * NullPointerException if it is called before the feed is shown.
     */
    private static View row(YLLittleVideoFragment f, int id) {
        return f.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(id);
    }

    @Test
    public void signedInLikeGoesToTheServerAndBack() throws Exception {
        YLLittleVideoFragment f = feed("u1");
        MediaInfo first = (MediaInfo) f.presenter.getMediaItems().get(0);
        int likes = first.getLike_num();
        // Each click waits for the server round trip, which flips isLike and moves the count by
        // one. The report's last field is 1 for the like and 0 for the unlike.
        row(f, R.id.ll_like).performClick();
        FeedTest.await(() -> first.isLike() && first.getLike_num() == likes + 1);
        row(f, R.id.ll_like).performClick();
        FeedTest.await(() -> !first.isLike() && first.getLike_num() == likes);
        reported("CLICK_LIKE cp1 v1 1", "CLICK_LIKE cp1 v1 0");
    }

    @Test
    public void signedOutLikeFlipsLocally() throws Exception {
        YLLittleVideoFragment f = feed("");
        MediaInfo first = (MediaInfo) f.presenter.getMediaItems().get(0);
        View tap = row(f, R.id.yl_gesture_view);
        long t = SystemClock.uptimeMillis();
        // Four events 60 ms apart at the same point (DOWN, UP, DOWN, UP) make two quick taps on
        // the gesture view, which like the video. The report for that like ends in 2, not the 1 a
        // button like gives, and the unlike by the button that follows reports 0.
        for (int i = 0; i < 4; i++)
            tap.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 60, i % 2 == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP, 10, 10, 0));
        assertTrue(first.isLike());
        row(f, R.id.ll_like).performClick();
        // No wait is needed, because the signed-out flip is applied synchronously on click.
        assertTrue(!first.isLike());
        reported("CLICK_LIKE cp1 v1 2", "CLICK_LIKE cp1 v1 0");
    }

    @Test
    public void commentPanelListsAndAddingRaisesTheCount() throws Exception {
        YLLittleVideoFragment f = feed("u1");
        MediaInfo first = (MediaInfo) f.presenter.getMediaItems().get(0);
        // The test server gives the first video 2 comments; waiting for that value makes the later
        // rise to 3 a measured step of one.
        FeedTest.await(() -> first.getComment_num() == 2);
        row(f, R.id.ll_comment).performClick();
        LinearLayout list = f.getView().findViewById(R.id.yl_comment_list);
        FeedTest.await(() -> list.getChildCount() == 2);
        ((EditText) f.getView().findViewById(R.id.yl_comment_input)).setText("好看");
        f.getView().findViewById(R.id.yl_comment_send).performClick();
        FeedTest.await(() -> list.getChildCount() == 3 && first.getComment_num() == 3);
        reported("CLICK_COMMENT cp1 v1 0");
    }

    @Test
    public void adRowsAppearAndAFailingOneIsRemoved() throws Exception {
        // The value is the first ad position and then the interval. With 1,4, ads sit at rows 1, 5
        // and 9, so the 10 videos of the first page become 13 rows.
        System.setProperty("ylad." + YLAdConstants.AdName.FEED_VERTICAL.value, "1,4");
        YLLittleVideoFragment f = feed("");
        assertTrue(f.presenter.getMediaItems().get(1) instanceof IAdEngine);
        assertEquals(13, f.adapter.getItemCount());

        // With the feed-vertical ad marked as failing, the ad at row 1 is dropped once its load
        // fails. That takes the count from 13 to 12 and leaves a video at row 1.
        System.setProperty("ylad.fail", YLAdConstants.AdName.FEED_VERTICAL.value);
        YLLittleVideoFragment failing = feed("");
        FeedTest.await(() -> failing.adapter.getItemCount() == 12);
        assertTrue(failing.presenter.getMediaItems().get(1) instanceof MediaInfo);
    }

    @Test
    public void theRowBeforeAnAdLocksSlidingOnlyForTheSetDelay() throws Exception {
        System.setProperty("ylad." + YLAdConstants.AdName.FEED_VERTICAL.value, "1,4");
        // Without ylad.slide_delay the feed scrolls freely, even though row 1 is an ad.
        assertTrue(feed("").layoutManager.canScrollVertically());

        // With a 3000 ms delay, row 0 sits right before the ad, so sliding stays locked until the
        // main looper's clock moves forward by those same 3000 ms.
        System.setProperty("ylad.slide_delay", "3000");
        YLLittleVideoFragment f = feed("");
        assertFalse(f.layoutManager.canScrollVertically());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertTrue(f.layoutManager.canScrollVertically());
    }

    @Test
    public void openingOneVideoByIdLoadsItThenShowsIt() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Given only an id, start fetches the video from the server first and only then starts the
        // page, with that video first in the page_config extra; the wait covers the fetch.
        YLLittleVideoActivity.start(activity, "v3");
        FeedTest.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        LittlePageConfig config = (LittlePageConfig) shadowOf(activity).getNextStartedActivity().getSerializableExtra("page_config");
        assertEquals("v3", config.mediaList.get(0).getVideo_id());
    }

    /**
     * containsAll ignores order and any extra reports, so each test names only the events it
     * checks, each as an exact string.
     */
    private static void reported(String... reports) {
        assertTrue(ReporterEngine.instance().getReports().containsAll(Arrays.asList(reports)));
    }

    /** The page the last action started, opened as its screen, once its feed is shown. */
    private static YLLittleVideoFragment opened(FragmentActivity from, Class<? extends YLLittleVideoActivity> screen) throws InterruptedException {
        // The intent must name the expected class. The activity is then built from that very
        // intent so its extras drive the new page, and waiting for both a current media and an
        // idle model means the list is complete before ids reads it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        FragmentActivity page = Robolectric.buildActivity(screen, intent).setup().get();
        YLLittleVideoFragment f = (YLLittleVideoFragment) page.getSupportFragmentManager().findFragmentById(R.id.yl_fragment_container);
        FeedTest.await(() -> f.playerEngine.getCurrentMedia() != null && !f.presenter.getModel().loading);
        return f;
    }

    /**
     * Joins the page's video ids with spaces, for example "v5 v9". It casts every item to
     * MediaInfo, so it works only on pages without ad rows.
     */
    private static String ids(YLLittleVideoFragment f) {
        StringBuilder s = new StringBuilder();
        for (Object o : f.presenter.getMediaItems()) s.append(((MediaInfo) o).getVideo_id()).append(' ');
        return s.toString().trim();
    }

    @Test
    public void followFollowsTheCreatorOnTheServerAndShareGoesToTheHost() throws Exception {
        YLLittleVideoFragment f = feed("u1");
        MediaInfo first = (MediaInfo) f.presenter.getMediaItems().get(0);
        FeedTest.await(() -> row(f, R.id.iv_follow).getVisibility() == View.VISIBLE);
        row(f, R.id.iv_follow).performClick();
        FeedTest.await(() -> first.getProvider().isFollowd() && row(f, R.id.iv_follow).getVisibility() == View.GONE);
        // A second feed for the same user reads the follow state back from the server, which shows
        // that the follow outlived the first fragment.
        YLLittleVideoFragment again = feed("u1");
        FeedTest.await(() -> ((MediaInfo) again.presenter.getMediaItems().get(0)).getProvider().isFollowd());
        assertEquals(View.GONE, row(again, R.id.iv_follow).getVisibility());

        MediaInfo[] shared = new MediaInfo[1];
        // The share button hands the row's own MediaInfo object to the host callback; the identity
        // comparison below checks that it is that same instance.
        LittleVideoConfig.getInstance().setShareCallback((context, info) -> shared[0] = info);
        row(f, R.id.ll_share).performClick();
        assertTrue(shared[0] == first);
        reported("CLICK_FOLLOW cp1 v1 1", "CLICK_SHARE cp1 v1 0", "FEED 0 10 video/ugc/feed");
    }

    @Test
    public void avatarAlbumAndRelatedOpenTheirPages() throws Exception {
        YLLittleVideoFragment f = feed("");
        row(f, R.id.ic_head).performClick();
        // The avatar opens the creator's page with that creator's videos. The album page starts at
        // the tapped v1. The related page lists the same creator videos without v1.
        assertEquals("v1 v4 v7 v10 v13 v16 v19 v22", ids(opened(f.getActivity(), CpDetailActivity.class)));
        row(f, R.id.album_content).performClick();
        assertEquals("v1", opened(f.getActivity(), LittleAlbumActivity.class).playerEngine.getCurrentMedia().getVideo_id());
        row(f, R.id.ll_relate).performClick();
        assertEquals("v4 v7 v10 v13 v16 v19 v22", ids(opened(f.getActivity(), YLLittleVideoActivity.class)));
        reported("CLICK_CP cp1 v1 0", "ALBUM_CLICK null a1 v1");
    }

    @Test
    public void topicBoardListsTopicsAndATopicOpensItsPageAtItsFirstVideo() throws Exception {
        YLLittleVideoFragment f = feed("");
        View marker = f.getView().findViewById(R.id.yl_topic);
        FeedTest.await(() -> marker.getVisibility() == View.VISIBLE);
        marker.performClick();
        YLLittleVideoFragment page = opened(f.getActivity(), YLLittleVideoActivity.class);
        assertEquals("v1", page.playerEngine.getCurrentMedia().getVideo_id());

        f.getView().findViewById(R.id.yl_board).performClick();
        Dialog board = ShadowDialog.getLatestDialog();
        // The board is a Dialog, and the first child of its content view holds one child per
        // topic. Child 1, the second topic, opens a page listing v5 v9 that starts at v5.
        ViewGroup topics = (ViewGroup) ((ViewGroup) board.findViewById(android.R.id.content)).getChildAt(0);
        topics.getChildAt(1).performClick();
        page = opened(f.getActivity(), YLLittleVideoActivity.class);
        assertEquals("v5 v9", ids(page));
        assertEquals("v5", page.playerEngine.getCurrentMedia().getVideo_id());
        assertEquals("#健康早餐", ((TextView) page.getView().findViewById(R.id.yl_topic_title)).getText().toString());
        // Matching is exact, so the board click's entry keeps its trailing space where no topic id
        // follows.
        reported("TOPIC_CLICK feed t1", "BOARD_CLICK topicfeed ", "TOPIC_CLICK topicfeed t2");
    }

    @Test
    public void verticalInterstitialShowsAtItsPositions() throws Exception {
        // With 1,2, completing v1 moves play to v2 at position 1, which puts one interstitial view
        // into the ad container; clicking that view removes it.
        System.setProperty("ylad." + YLAdConstants.AdName.VERTICAL_INTERSTITIAL.value, "1,2");
        YLLittleVideoFragment f = feed("");
        ViewGroup ad = f.getAdContainer();
        assertEquals(0, ad.getChildCount());
        f.playerEngine.complete();
        FeedTest.await(() -> ad.getChildCount() == 1 && "v2".equals(FeedTest.playing(f)));
        ad.getChildAt(0).performClick();
        assertEquals(0, ad.getChildCount());

        // A first position past the interval repeats after it too: 5, then 7.
        System.setProperty("ylad." + YLAdConstants.AdName.VERTICAL_INTERSTITIAL.value, "5,1");
        YLLittleVideoFragment late = feed("");
        ViewGroup lateAd = late.getAdContainer();
        // Pages are selected directly instead of being played through, which reaches position 5
        // without five completions.
        late.presenter.onPageSelected(5);
        FeedTest.await(() -> lateAd.getChildCount() == 1);
        lateAd.getChildAt(0).performClick();
        late.presenter.onPageSelected(7);
        FeedTest.await(() -> lateAd.getChildCount() == 1);
    }
}

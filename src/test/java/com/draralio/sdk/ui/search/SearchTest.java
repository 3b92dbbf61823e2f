/*
 * Robolectric tests of the search screen against the local test content server. They cover results
 * and their rows, paging by pull-up with a failed page retried, the end of paging, and opening the
 * feed from a result. They also cover the empty state and the stored search history. search types
 * a keyword and taps go; pullUp drags 400 pixels upward on the result refresh layout to ask for
 * the next page.
 */
package com.draralio.sdk.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draralio.sdk.data.entity.MediaList;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.little.FeedTest;
import com.draralio.sdk.ui.little.LittlePageConfig;
import com.draralio.sdk.ui.little.YLLittleType;
import com.draralio.sdk.ui.search.result.SearchNextPageCallBack;
import com.draralio.sdk.ui.search.result.SearchResultFragment;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;


import contentserver.ContentServer;
import contentserver.TestServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchTest {
    private ContentServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.startContentServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void search(YlSearchActivity a, String keyword) {
        ((EditText) a.findViewById(R.id.yl_search_input)).setText(keyword);
        a.findViewById(R.id.yl_search_go).performClick();
    }

    private static RecyclerView results(YlSearchActivity a) {
        return a.findViewById(R.id.yl_result_list);
    }

    private static void pullUp(YlSearchActivity a) {
        View refresh = a.findViewById(R.id.yl_result_refresh);
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 500, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 100, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    @Test
    public void searchShowsResultsPagesUntilNoMoreAndOpensTheFeed() throws Exception {
        YlSearchActivity a = Robolectric.buildActivity(YlSearchActivity.class).setup().get();
        search(a, "广场舞");
        // The keyword's first page holds 8 results. The main looper is idled so that row 0 is laid
        // out before its title and creator name are read.
        FeedTest.await(() -> results(a).getAdapter().getItemCount() == 8);
        shadowOf(Looper.getMainLooper()).idle();
        View row = results(a).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("广场舞 最炫民族风", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals("舞蹈队小红", ((TextView) row.findViewById(R.id.cpname)).getText().toString());

        results(a).scrollToPosition(7);
        shadowOf(Looper.getMainLooper()).idle();
        // A page that fails is asked for again by the next pull.
        server.stop();
        // With the server stopped, the pull fails and shows a toast. After the restart the same
        // pull brings the second page, so 8 + 4 = 12 rows, and hasMore turns false.
        pullUp(a);
        FeedTest.await(() -> ShadowToast.getLatestToast() != null);
        // server is reassigned so that tearDown stops the new instance, not the stopped one.
        server = TestServer.startContentServer();
        pullUp(a);
        FeedTest.await(() -> results(a).getAdapter().getItemCount() == 12);
        // The result fragment is taken as the second fragment in the manager's list.
        SearchResultFragment fragment = (SearchResultFragment) a.getSupportFragmentManager().getFragments().get(1);
        assertFalse(fragment.presenter.hasMore());

        results(a).scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping row 0 starts the feed with a SEARCH page config that carries all 12 loaded
        // results and starts at v1.
        results(a).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = shadowOf(a).getNextStartedActivity();
        LittlePageConfig config = (LittlePageConfig) started.getSerializableExtra("page_config");
        assertEquals(YLLittleType.SEARCH, config.littleType);
        assertEquals("v1", config.nowVideoId);
        assertEquals(12, config.mediaList.size());
    }

    @Test
    public void keywordWithoutMatchShowsEmpty() throws Exception {
        YlSearchActivity a = Robolectric.buildActivity(YlSearchActivity.class).setup().get();
        search(a, "不存在的视频");
        FeedTest.await(() -> a.findViewById(R.id.yl_result_empty).getVisibility() == View.VISIBLE);

        // A full first page followed by an empty one ends paging.
        search(a, "广场舞");
        FeedTest.await(() -> results(a).getAdapter().getItemCount() == 8);
        SearchResultFragment fragment = (SearchResultFragment) a.getSupportFragmentManager().getFragments().get(1);
        // The callback is built on the presenter's own model, so the empty data list it receives
        // updates the same paging state that hasMore reads.
        new SearchNextPageCallBack(fragment.presenter.getModel()).onSuccess(new Gson().fromJson("{\"data\":[]}", MediaList.class));
        assertFalse(fragment.presenter.hasMore());
    }

    @Test
    public void historyIsKeptSearchesAgainAndClears() throws Exception {
        ActivityController<YlSearchActivity> first = Robolectric.buildActivity(YlSearchActivity.class).setup();
        search(first.get(), "太极");
        // The first screen's keyword outlives its destruction, so a fresh activity lists exactly
        // that one entry.
        first.pause().stop().destroy();

        YlSearchActivity a = Robolectric.buildActivity(YlSearchActivity.class).setup().get();
        RecyclerView history = a.findViewById(R.id.yl_history_list);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, history.getAdapter().getItemCount());
        // Tapping the history entry runs the search again; that keyword has a single result on the
        // test server.
        history.findViewHolderForAdapterPosition(0).itemView.performClick();
        FeedTest.await(() -> results(a).getAdapter().getItemCount() == 1);

        // Clear all empties the history list and also hides its own button.
        a.findViewById(R.id.yl_clear_all).performClick();
        assertEquals(0, history.getAdapter().getItemCount());
        assertFalse(a.findViewById(R.id.yl_clear_all).isShown());
    }
}

package com.draralio.sdk.ui.little;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.draralio.sdk.YLSdk;
import com.draralio.sdk.data.entity.IAdEngine;
import com.draralio.sdk.data.entity.MediaInfo;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ylad.constant.YLAdConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import contentserver.ContentServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActionsTest {
    private ContentServer server;

    @Before
    public void setUp() throws Exception {
        server = FeedTest.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("ylad." + YLAdConstants.AdName.FEED_VERTICAL.value);
        System.clearProperty("ylad.fail");
    }

    private YLLittleVideoFragment feed(String user) throws InterruptedException {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        YLSdk.init(activity);
        YLSdk.prefs().edit().putString("user_hash", user).commit();
        YLLittleVideoFragment f = new YLLittleVideoFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        FeedTest.await(() -> f.playerEngine.getCurrentMedia() != null);
        return f;
    }

    private static View row(YLLittleVideoFragment f, int id) {
        return f.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(id);
    }

    @Test
    public void signedInLikeGoesToTheServerAndBack() throws Exception {
        YLLittleVideoFragment f = feed("u1");
        MediaInfo first = (MediaInfo) f.presenter.getMediaItems().get(0);
        int likes = first.getLike_num();
        row(f, R.id.ll_like).performClick();
        FeedTest.await(() -> first.isLike() && first.getLike_num() == likes + 1);
        row(f, R.id.ll_like).performClick();
        FeedTest.await(() -> !first.isLike() && first.getLike_num() == likes);
    }

    @Test
    public void signedOutLikeFlipsLocally() throws Exception {
        YLLittleVideoFragment f = feed("");
        MediaInfo first = (MediaInfo) f.presenter.getMediaItems().get(0);
        row(f, R.id.ll_like).performClick();
        assertTrue(first.isLike());
    }

    @Test
    public void commentPanelListsAndAddingRaisesTheCount() throws Exception {
        YLLittleVideoFragment f = feed("u1");
        MediaInfo first = (MediaInfo) f.presenter.getMediaItems().get(0);
        FeedTest.await(() -> first.getComment_num() == 2);
        row(f, R.id.ll_comment).performClick();
        LinearLayout list = f.getView().findViewById(R.id.yl_comment_list);
        FeedTest.await(() -> list.getChildCount() == 2);
        ((EditText) f.getView().findViewById(R.id.yl_comment_input)).setText("好看");
        f.getView().findViewById(R.id.yl_comment_send).performClick();
        FeedTest.await(() -> list.getChildCount() == 3 && first.getComment_num() == 3);
    }

    @Test
    public void adRowsAppearAndAFailingOneIsRemoved() throws Exception {
        System.setProperty("ylad." + YLAdConstants.AdName.FEED_VERTICAL.value, "1,4");
        YLLittleVideoFragment f = feed("");
        assertTrue(f.presenter.getMediaItems().get(1) instanceof IAdEngine);
        assertEquals(13, f.adapter.getItemCount());

        System.setProperty("ylad.fail", YLAdConstants.AdName.FEED_VERTICAL.value);
        YLLittleVideoFragment failing = feed("");
        FeedTest.await(() -> failing.adapter.getItemCount() == 12);
        assertTrue(failing.presenter.getMediaItems().get(1) instanceof MediaInfo);
    }

    @Test
    public void openingOneVideoByIdLoadsItThenShowsIt() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        YLLittleVideoActivity.start(activity, "v3");
        FeedTest.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        LittlePageConfig config = (LittlePageConfig) shadowOf(activity).getNextStartedActivity().getSerializableExtra("page_config");
        assertEquals("v3", config.mediaList.get(0).getVideo_id());
    }
}

/*
 * Exercises the search and song-list screens against the content server. It covers paged search
 * results with a failed and retried page, the empty-result view, the search box with its history,
 * and the song lists MusicRouter opens for recommendations, singers and recent plays. Activities
 * are built by Robolectric from the intents the previous screen started, read through the shadow
 * application. Lists are read through their SearchResultAdapter, and rows are reached by laying
 * out the RecyclerView first. server is a var because the failing-page helper stops it and starts
 * a new one, which tearDown then stops.
 */
package com.quatatec.superfirevideo.ui.search

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.quatatec.superfirevideo.MusicServiceManager
import com.quatatec.superfirevideo.entity.MusicInfoBean
import com.quatatec.superfirevideo.music.R
import com.quatatec.superfirevideo.ui.newSongDatabase
import contentserver.startContentServer
import com.quatatec.superfirevideo.ui.play.MusicPlayActivity
import com.quatatec.superfirevideo.ui.search.activity.SearchActivity
import com.quatatec.superfirevideo.ui.search.activity.SearchResultActivity
import com.quatatec.superfirevideo.ui.search.activity.SongListActivity
import com.quatatec.superfirevideo.ui.search.adapter.SearchResultAdapter
import com.quatatec.superfirevideo.ui.search.view.SearchHistoryView
import contentserver.waitFor
import com.quatatec.superfirevideo.utils.MusicDataUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration
import unnamed.MusicRouter
import unnamed.SearchRecordHelper

@RunWith(RobolectricTestRunner::class)
class MusicSearchTest {
    private var server = startContentServer()
    /**
     * Shadow of the application, used to read each activity the screens started.
     */
    private val app = shadowOf(RuntimeEnvironment.getApplication())

    @Before
    fun setUp() = newSongDatabase()

    @After
    fun stop() = server.stop()

    private fun songs(list: RecyclerView) = list.adapter as SearchResultAdapter

    private fun row(list: RecyclerView, position: Int): View {
        list.measure(0, 0)
        // The 1080x5000 layout creates the holder for [position]; the !! throws if that row is
        // still not laid out.
        list.layout(0, 0, 1080, 5000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Asks for the next page with the server down ([whilePending] runs once it is asked), then again with it up. */
    private fun nextPageFailsThenIsAskedAgain(list: RecyclerView, whilePending: () -> Unit = {}) {
        server.stop()
        // Triggers the adapter's load-more request while the server is down.
        songs(list).loadMoreModule.loadMoreToLoading()
        whilePending()
        // The request must end in the Fail status before the server comes back.
        waitFor { songs(list).loadMoreModule.loadMoreStatus == LoadMoreStatus.Fail }
        // Reassigning the field makes tearDown stop this new server.
        server = startContentServer()
        // Asks again for the same next page, now with the server up.
        songs(list).loadMoreModule.loadMoreToLoading()
    }

    /** The song list MusicRouter opens, and its first page's list once it has rows. */
    private fun openSongList(open: () -> Unit): Pair<Activity, RecyclerView> {
        open()
        // Builds the activity from the intent that MusicRouter started.
        val activity = Robolectric.buildActivity(SongListActivity::class.java, app.nextStartedActivity).setup().get()
        var list: RecyclerView? = null
        waitFor {
            // The list lives in one of the activity's fragments, which may not have a view yet, so
            // it is searched again on every poll.
            list = activity.supportFragmentManager.fragments.firstNotNullOfOrNull { it.view?.findViewById<RecyclerView>(R.id.rv_song) }
            // Done only once the first page has rows, which also leaves list non-null for the !!
            // below.
            list?.let { songs(it).data.isNotEmpty() } == true
        }
        return activity to list!!
    }

    @Test
    fun searchShowsMatchesPageByPageAndPlaysATappedSong() {
        val page = Robolectric.buildActivity(SearchResultActivity::class.java, Intent().putExtra("intent_music_search_content", "凤凰传奇")).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.rv)
        // The first page holds 10 results.
        waitFor { songs(list).data.size == 10 }
        // The next page fails; a search sent while it is pending is dropped, and the retry asks
        // for the same page of the same query.
        nextPageFailsThenIsAskedAgain(list) {
            // Runs pending main-thread work first, so the load-more request is pending when the
            // second search is sent.
            shadowOf(Looper.getMainLooper()).idle()
            page.findViewById<EditText>(R.id.ev_content).apply { setText("邓丽君") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        }
        // The retry adds one result to make 11, all for the first keyword, so the second search
        // did not replace the list.
        waitFor { songs(list).data.size == 11 }
        assertTrue(songs(list).data.all { it.singerNameOld == "凤凰传奇" })
        // With the last page in, load-more ends.
        assertEquals(LoadMoreStatus.End, songs(list).loadMoreModule.loadMoreStatus)
        // Tapping row 2 starts the play page with index 2 and marks that song selected.
        row(list, 2).performClick()
        val play = app.nextStartedActivity
        assertEquals(MusicPlayActivity::class.java.name, play.component!!.className)
        assertEquals(2, play.getIntExtra("intent_music_info_index", -1))
        assertTrue(songs(list).data[2].isSelected)
    }

    @Test
    fun noMatchShowsEmptyHeaderAndHotSongs() {
        val page = Robolectric.buildActivity(SearchResultActivity::class.java, Intent().putExtra("intent_music_search_content", "没有这首歌")).setup().get()
        // The hot list sits in a fragment found by tag that may not have a view yet, so each poll
        // looks it up again.
        waitFor { page.supportFragmentManager.findFragmentByTag("tag_fragment_hot_recommended")?.view?.let { songs(it.findViewById(R.id.rv_song)).data.size == 10 } == true }
        val empty = page.findViewById<View>(R.id.view_empty_top)
        assertEquals(View.VISIBLE, empty.visibility)
        assertEquals("抱歉，搜索无结果", empty.findViewById<TextView>(R.id.tv_content).text)
        // The empty header is shown and the result list is hidden.
        assertEquals(View.GONE, page.findViewById<View>(R.id.rv).visibility)
    }

    @Test
    fun searchBoxKeepsHistoryAndSkipsEmptyKeyword() {
        val search = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        val box = search.findViewById<EditText>(R.id.ev_search)
        // Searching with an empty box starts nothing.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertNull(app.nextStartedActivity)
        box.setText("甜蜜蜜")
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals("甜蜜蜜", app.nextStartedActivity.getStringExtra("intent_music_search_content"))
        val history = search.findViewById<SearchHistoryView>(R.id.view_search_history)
        // The history row for the searched keyword reopens results for it.
        row(history.findViewById(R.id.rv), 0).performClick()
        assertEquals("甜蜜蜜", app.nextStartedActivity.getStringExtra("intent_music_search_content"))
        // Clearing hides the history view and empties the stored history.
        history.findViewById<View>(R.id.tv_clear).performClick()
        assertEquals(View.GONE, history.visibility)
        assertTrue(SearchRecordHelper.instance.history.isEmpty())
    }

    @Test
    fun recommendedPlaylistHasOneTabPerSecondCategory() {
        val (activity, list) = openSongList { MusicRouter.instance.openRecommend("怀旧金曲", "rec1", "1", "1") }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.magicIndicator).visibility)
        // The view pager has one page per second-level category, two here.
        assertEquals(2, activity.findViewById<ViewPager2>(R.id.vp).adapter!!.itemCount)
        assertEquals(listOf("s01", "s02", "s03", "s04", "s05", "s07", "s08", "s10", "s11", "s12"), songs(list).data.map { it.code })
    }

    @Test
    fun singerSongListRetriesAFailedNextPage() {
        // A singer list starts with a 10-song page; after a failed next page, the retry brings it
        // to 11.
        val (_, list) = openSongList { MusicRouter.instance.openHotSinger("凤凰传奇", "107") }
        assertEquals(10, songs(list).data.size)
        nextPageFailsThenIsAskedAgain(list)
        waitFor { songs(list).data.size == 11 }
    }

    @Test
    fun emptyRecentPlaysShowTextAndHotSongs() {
        // With no recent plays the list shows the empty text, and its rows are a page of hot
        // songs.
        val (activity, list) = openSongList { MusicRouter.instance.openLatestPlay("最近播放") }
        assertEquals(10, songs(list).data.size)
        assertEquals("您还没有播放过歌曲", activity.findViewById<View>(R.id.view_empty_top).findViewById<TextView>(R.id.tv_content).text)
    }

    @Test
    fun recentPlaysListLocalSongs() {
        // One recent play stored locally becomes the only row, and load-more is off for this list.
        MusicDataUtil.inserLatestPlaySongsDb(MusicInfoBean().apply { code = "s01"; songNameOld = "甜蜜蜜" })
        val (_, list) = openSongList { MusicRouter.instance.openLatestPlay("最近播放") }
        assertEquals(listOf("甜蜜蜜"), songs(list).data.map { it.songNameOld })
        assertFalse(songs(list).loadMoreModule.isEnableLoadMore)
    }

    @Test
    fun downloadFromSongListWorksAfterAnObserverLeft() {
        val (activity, list) = openSongList { MusicRouter.instance.openHotSinger("邓丽君", "101") }
        assertTrue(songs(list).data.all { it.singerNameOld == "邓丽君" })
        // The bottom song bar stops observing first, so the download must still work after an
        // observer is removed.
        MusicServiceManager.unRegisterPlayObserver(activity.findViewById(R.id.view_bottom_song))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the fast-click window of earlier taps
        // The more button opens a dialog fragment found by tag, and its download entry starts the
        // download.
        row(list, 0).findViewById<View>(R.id.iv_more).performClick()
        waitFor { (activity as FragmentActivity).supportFragmentManager.findFragmentByTag("tag_dialog_fragment_more") != null }
        val dialog = (activity as FragmentActivity).supportFragmentManager.findFragmentByTag("tag_dialog_fragment_more") as DialogFragment
        dialog.requireDialog().findViewById<View>(R.id.downLayout).performClick()
        // Waits until the song is recorded as downloaded.
        waitFor { MusicDataUtil.isDownloadSongs(songs(list).data[0]) }
    }
}

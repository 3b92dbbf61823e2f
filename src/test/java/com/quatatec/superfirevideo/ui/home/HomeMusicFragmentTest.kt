/*
 * Opens the home music tab, resolved through its ARouter route, inside a plain AppCompatActivity.
 * It checks what the tab builds from the content server and the local song database. The adapter
 * data is the list of sections; section 1 carries the recent-play and download counts, read back
 * from the rendered row. Each test gets a new server and a reset song database, and the error-path
 * test stops the server before opening the tab.
 */
package com.quatatec.superfirevideo.ui.home

import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.quatatec.superfirevideo.entity.MusicInfoBean
import com.quatatec.superfirevideo.music.R
import com.quatatec.superfirevideo.ui.newSongDatabase
import contentserver.startContentServer
import contentserver.waitFor
import com.quatatec.superfirevideo.ui.home.adapter.HomeMusicAdapter
import com.quatatec.superfirevideo.ui.search.activity.SongListActivity
import com.quatatec.superfirevideo.utils.MusicDataUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class HomeMusicFragmentTest {
    private val server = startContentServer()

    @Before
    fun setUp() = newSongDatabase()

    @After
    fun stop() = server.stop()

    private fun openTab(): Fragment {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The route returns a fragment instance instead of starting an activity.
        val fragment = ARouter.getInstance().build("/Music/fragment/music").navigation() as Fragment
        // commitNow attaches the fragment synchronously, so requireView works right after.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    private fun Fragment.adapter() = requireView().findViewById<RecyclerView>(R.id.ll_list).adapter as HomeMusicAdapter

    private fun Fragment.recordsText(): String {
        val list = requireView().findViewById<RecyclerView>(R.id.ll_list)
        // RecyclerView only creates holders for laid-out rows; without this layout at 1080x5000,
        // the holder for position 1 would be null.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 5000)
        val entries = list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<LinearLayout>(R.id.ll_section_items)
        // Joins the entry texts of section 1 with commas, in child order.
        return (0 until entries.childCount).joinToString(",") { (entries.getChildAt(it) as TextView).text }
    }

    @Test
    fun showsServerSectionsWithTitlesAndZeroRecords() {
        val tab = openTab()
        // The sections load asynchronously, so the test waits until all six are in.
        waitFor { tab.adapter().data.size == 6 }
        assertEquals(listOf(1, 2, 4, 5, 6, 7), tab.adapter().data.map { it.itemType })
        assertEquals("广场舞金曲", tab.requireView().findViewById<TextView>(R.id.tv_title).text)
        assertEquals(listOf("欢快广场舞", "经典广场舞", "民族广场舞"), tab.adapter().data[0].gcwList!!.map { it.categoryName })
        // The counts arrive after the sections, so the test waits for them separately.
        waitFor { tab.adapter().data[1].listSize != null }
        assertEquals("最近播放 0,我的下载 0", tab.recordsText())
        (tab.requireView().findViewById<RecyclerView>(R.id.ll_list).findViewHolderForAdapterPosition(0)!!.itemView
                .findViewById<LinearLayout>(R.id.ll_section_items).getChildAt(0)).performClick()
        val songList = shadowOf(tab.requireActivity().application).nextStartedActivity
        assertEquals(SongListActivity::class.java.name, songList.component!!.className)
        assertEquals("gcw1", songList.getStringExtra("intent_music_song_list_code"))
    }

    @Test
    fun withTheServerStoppedTheTabOpensAndTheRequestEndsInTheErrorPath() {
        // With the server stopped the category request fails; the test waits for the failure log
        // line and then expects no sections.
        server.stop()
        val tab = openTab()
        waitFor { ShadowLog.getLogs().any { it.msg.startsWith("queryCategory onFailure") } }
        assertEquals(0, tab.adapter().data.size)
    }

    @Test
    fun pullToRefreshRecountsPlays() {
        val tab = openTab()
        waitFor { tab.adapter().data.getOrNull(1)?.listSize != null }
        // Adds one recent play straight to the database; only a refresh makes the tab count it.
        MusicDataUtil.inserLatestPlaySongsDb(MusicInfoBean().apply { code = "s01"; songNameOld = "甜蜜蜜" })
        tab.requireView().findViewById<SmartRefreshLayout>(R.id.ll_fresh_view).autoRefresh()
        // The first value of listSize is the recent-play count.
        waitFor { tab.adapter().data[1].listSize?.first == 1 }
        assertEquals("最近播放 1,我的下载 0", tab.recordsText())
    }
}

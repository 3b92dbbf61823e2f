/*
 * Drives the health tab and its detail screen under Robolectric against a local content server,
 * which is started per test and stopped after it. Each test hosts the tab fragment in a bare
 * activity. It then idles the main looper through waitFor until the adapter shows the server's
 * answers, and reads study records straight from the app's SQLite file. The tests cover paging to
 * the end, opening an entry's detail page and walking back through its web history, retrying a
 * failed first page, a detail screen opened without an entry, and studying the same entry twice.
 */
package com.tool.superfire.video.health

import android.database.sqlite.SQLiteDatabase
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.pelvivel.beauty.db.entity.HealthStudyDoneEntity
import com.tool.superfire.video.health.entity.HealthEntity
import com.tool.superfire.video.health.ui.HealthInfoActivity
import com.tool.superfire.video.health.ui.HomeHealthFragment
import contentserver.startContentServer
import contentserver.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.StudyRecordManager
import unnamed.UrlConfig
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class HealthTest {
    private var server = startContentServer()

    @After fun stop() = server.stop()

    /** The studied entries' ids in the app's database, latest first. */
    private fun studied(): List<Int> {
        val file = RuntimeEnvironment.getApplication().getDatabasePath("health_study.db")
        // No database file yet means nothing was ever saved, so the answer is an empty list rather
        // than a failed open.
        if (!file.exists()) return emptyList()
        // Opened read-only so the check cannot change what the app wrote; ORDER BY _id DESC puts
        // the newest row first, so saves of 1 then 2 read back as [2, 1].
        return SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery("SELECT resource_id FROM health_study_done ORDER BY _id DESC", null).use { c ->
                generateSequence { if (c.moveToNext()) c.getInt(0) else null }.toList()
            }
        }
    }

    private fun openTab(): AppCompatActivity {
        // setup() takes the host through create, start and resume, so commitNow can attach the
        // fragment synchronously into android.R.id.content.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, HomeHealthFragment()).commitNow()
        return host
    }

    /**
     * Generics are erased at runtime, so the item type HealthEntity is taken on trust from the
     * fragment's adapter.
     */
    @Suppress("UNCHECKED_CAST")
    private fun RecyclerView.feed() = adapter as BaseQuickAdapter<HealthEntity, *>

    @Test fun tabPagesFeedAndOpensStudiedDetailThatWalksBack() {
        val host = openTab()
        val rv = host.findViewById<RecyclerView>(R.id.rv_health)
        val adapter = rv.feed()
        // The first page holds 10 entries; scrolling to the last one triggers load-more, which
        // brings the total to 14 and sets the status to End.
        waitFor { adapter.data.size == 10 }
        rv.scrollToPosition(adapter.itemCount - 1)
        waitFor { adapter.data.size == 14 }
        assertTrue(adapter.loadMoreModule.loadMoreStatus.name == "End")

        // Position 13 is the 14th entry, id 14, so the detail URL ends in 14 and 14 is the only
        // study record.
        rv.scrollToPosition(13)
        waitFor { rv.findViewHolderForAdapterPosition(13) != null }
        rv.findViewHolderForAdapterPosition(13)!!.itemView.performClick()
        // Robolectric only records the started intent on a click, so the detail activity is built
        // from that intent by hand.
        val intent = shadowOf(host).nextStartedActivity
        val detail = Robolectric.buildActivity(HealthInfoActivity::class.java, intent).setup().get()
        val web = detail.mLoadingWebView!!
        assertEquals(UrlConfig.baseUrl() + 14, web.url)
        assertTrue(URL(web.url).readText().contains("深呼吸缓解紧张"))
        assertEquals(listOf(14), studied())

        shadowOf(web).pushEntryToHistory(web.url) // the web engine's history: the entry's page, then a link in it
        shadowOf(web).pushEntryToHistory(UrlConfig.baseUrl() + 1)
        // With two history entries, the first back returns to the entry's page and keeps the
        // activity open; the second, at the start of history, finishes it.
        detail.onBackPressed()
        assertEquals(UrlConfig.baseUrl() + 14, web.url)
        assertFalse(detail.isFinishing)
        detail.onBackPressed()
        assertTrue(detail.isFinishing)
    }

    @Test fun failedFirstPageOffersARetryThatListsItOnceTheServerIsBack() {
        server.stop()
        val adapter = openTab().findViewById<RecyclerView>(R.id.rv_health).feed()
        waitFor { adapter.hasEmptyView() }
        server = startContentServer()
        // Two quick taps on the retry view; the extra 500 ms wait below leaves time for a second
        // answer to add a duplicate page, so exactly ids 1 to 10 proves only one load landed.
        repeat(2) { adapter.emptyLayout!!.getChildAt(0).performClick() }
        waitFor { adapter.data.size == 10 }
        val settled = System.currentTimeMillis() + 500 // room for a second answer, were one asked for
        waitFor { System.currentTimeMillis() > settled }
        assertEquals((1..10).toList(), adapter.data.map { it.id })
    }

    @Test fun detailOpenedWithoutEntrySavesNoRecordAndShowsDarkStatusIcons() {
        val detail = Robolectric.buildActivity(HealthInfoActivity::class.java).setup().get()
        assertTrue(studied().isEmpty())
        // The light status bar flag asks for dark status icons.
        assertTrue(detail.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR != 0)
    }

    @Test fun studyingAnEntryAgainKeepsOneRecordAsTheLatest() {
        // Saving id 1 a second time moves it to the front instead of adding a row, so two records
        // remain and read back as [1, 2].
        for (id in listOf(1, 2, 1)) StudyRecordManager.save(HealthStudyDoneEntity().apply { resourceId = id })
        assertEquals(listOf(1, 2), studied())
    }
}

/*
 * Drives the music play page under Robolectric against a local content server, with a
 * PlaybackService bound before each test and audio played at device-clock speed by the shadow
 * audio track. Each test opens the page through its ARouter route, then builds the activity from
 * the intent Robolectric recorded. It then checks the song, mode, seek, lyric and play-list
 * behaviour through MusicServiceManager and the posted playback notification. Notification buttons
 * are pressed by sending the broadcast PendingIntent registered for their view id. tearDown closes
 * the page, the service and the server in that order.
 */
package com.quatatec.superfirevideo

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.quatatec.superfirevideo.MusicTestKit.connect
import com.quatatec.superfirevideo.MusicTestKit.idle
import com.quatatec.superfirevideo.MusicTestKit.songs
import com.quatatec.superfirevideo.config.MusicInfoListManager
import com.quatatec.superfirevideo.music.R
import com.quatatec.superfirevideo.notification.HLRemoteViewProxy
import com.quatatec.superfirevideo.player.IServicePlayer.RepeatMode
import com.quatatec.superfirevideo.player.PlaybackService
import com.quatatec.superfirevideo.ui.play.MusicPlayActivity
import contentserver.startContentServer
import contentserver.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import unnamed.DpUtils
import kotlin.math.ceil

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RealTimeAudioTrack::class])
class MusicPlayPageTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds one instance of this class per test method, so each test gets its own server,
     * which tearDown stops.
     */
    private val server = startContentServer()
    /**
     * The order of these initializers matters: songs(3) needs the server started above, and
     * connect needs this list.
     */
    private val list = songs(3)
    private val service = connect(list)
    /**
     * Stays null until open runs, so tearDown only drives the activity lifecycle when a test
     * opened the page.
     */
    private var page: ActivityController<MusicPlayActivity>? = null

    /** Opens the play page through its route, as the song lists do. */
    private fun open(index: Int? = null): MusicPlayActivity {
        // Navigating through ARouter only records a started intent in the shadow application; the
        // activity is then built from that intent, so the page gets exactly the extras the route
        // adds.
        val card = ARouter.getInstance().build("/Music/play")
        // With no index the extra is absent, and the page then shows the song the service is
        // already playing, as withoutAnIndexThePageShowsTheCurrentSong checks.
        if (index != null) card.withInt("intent_music_info_index", index)
        card.navigation(app)
        page = Robolectric.buildActivity(MusicPlayActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        // Runs the main-looper work the setup posted before the page is returned.
        idle()
        return page!!.get()
    }

    private fun notice(): FrameLayout {
        // Inflates the notification's RemoteViews into a real view tree so its texts and icons can
        // be read; each call builds a new tree, so it reflects the notification as last posted.
        val n = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(PlaybackService.notificationId)
        return FrameLayout(app).apply { addView(n.contentView.apply(app, this)) }
    }

    private fun tapNotice(id: Int) {
        // FLAG_NO_CREATE fetches the pending intent already registered with request code [id],
        // which is the button's view id, and send delivers the broadcast a tap on that button
        // would.
        PendingIntent.getBroadcast(app, id, Intent(HLRemoteViewProxy.RemoteBroadCastAction), PendingIntent.FLAG_NO_CREATE).send()
        idle()
    }

    @After
    fun tearDown() {
        // The null-checked calls skip the lifecycle when the test never opened the page.
        page?.pause()?.stop()?.destroy()
        // Stopped here because the field initializer bound the service, not the page.
        service.stopService()
        server.stop()
    }

    private fun MusicPlayActivity.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * Code of the song the manager reports as current, or null when none is set.
     */
    private fun current() = MusicServiceManager.getCurrentPlaySong()?.code

    @Test
    fun startsTheSongAtTheIndexWithANotificationThatControlsIt() {
        val page = open(1)
        // Playback starts asynchronously once the stream has loaded, so the test polls instead of
        // asserting at once.
        waitFor { MusicServiceManager.getIsPlayingStatus() }
        assertEquals(list[1].code, current())
        assertEquals(list[1].songNameOld, page.text(R.id.music_tv_song))
        assertEquals(list[1].songNameOld, notice().findViewById<TextView>(R.id.songNameTextView).text)
        assertEquals(list[1].singerNameOld, notice().findViewById<TextView>(R.id.singerNameTextView).text)
        // Compares constant states because each getDrawable call returns a new drawable object.
        val icon = { notice().findViewById<ImageView>(R.id.playPauseButton).drawable.constantState }
        // While the song plays the button shows bar_ic_play; after a pause it shows bar_ic_stop.
        assertEquals(app.getDrawable(R.mipmap.bar_ic_play)!!.constantState, icon())
        tapNotice(R.id.playPauseButton)
        waitFor { !MusicServiceManager.getIsPlayingStatus() }
        assertEquals(app.getDrawable(R.mipmap.bar_ic_stop)!!.constantState, icon())
        // Next from the notification moves from index 1 to index 2, and the page title follows.
        tapNotice(R.id.nextButton)
        assertEquals(list[2].songNameOld, page.text(R.id.music_tv_song))
        // Back on the page after leaving it, the song switched to stays.
        this.page!!.pause().resume()
        idle()
        assertEquals(list[2].code, current())
        // Close must drop the remote view proxy and leave playback stopped.
        tapNotice(R.id.closeButton)
        assertNull(service.hlRemoteViewProxy)
        assertFalse(MusicServiceManager.getIsPlayingStatus())
    }

    @Test
    fun withoutAnIndexThePageShowsTheCurrentSong() {
        // The song is started before the page opens, and open passes no index, so the page must
        // read the current song from the service.
        MusicServiceManager.startPlayList(list, 2)
        val page = open()
        assertEquals(list[2].songNameOld + list[2].singerNameOld, page.text(R.id.music_tv_song) + page.text(R.id.music_tv_singer))
        val bg = page.findViewById<ImageView>(R.id.music_iv_bg)
        // The background image loads asynchronously, so the test waits until a bitmap drawable has
        // been set.
        waitFor { bg.drawable is BitmapDrawable }
    }

    @Test
    fun modeButtonCyclesSingleLoopOrderShuffle() {
        val page = open(0)
        // Each pass opens the mode popup and picks one entry; the expected modes follow in the
        // order single loop, order list, shuffle.
        for ((id, mode) in listOf(R.id.tv_pop_cycle to RepeatMode.REPEAT_MODE_SINGLE_LOOP,
                R.id.tv_pop_order to RepeatMode.REPEAT_MODE_ORDER_LIST, R.id.tv_pop_shuffle to RepeatMode.REPEAT_MODE_SHUFFLE)) {
            page.findViewById<TextView>(R.id.music_tv_model).performClick()
            shadowOf(app).latestPopupWindow.contentView.findViewById<TextView>(id).performClick()
            // Advances the main clock 600 ms before the mode is read, so any delayed work the
            // click scheduled has run.
            idle(600)
            assertEquals(mode, MusicServiceManager.getPlayModel())
        }
        // After the last pick the mode label shows the shuffle string.
        assertEquals(app.getString(R.string.music_model_shuffle), page.text(R.id.music_tv_model))
    }

    @Test
    fun seekingMovesThePositionAndTheLyricLine() {
        val page = open(0)
        // Draws the lyric view once into an off-screen 400x800 bitmap, so whatever it computes
        // while drawing exists before the seek and the drags.
        page.findViewById<View>(R.id.ly_view).draw(Canvas(Bitmap.createBitmap(400, 800, Bitmap.Config.ARGB_8888)))
        val seek = page.findViewById<SeekBar>(R.id.music_play_seek)
        seek.progress = 50
        // Setting progress alone does not seek; the listener's stop-tracking callback is called as
        // a finger release would call it.
        shadowOf(seek).onSeekBarChangeListener.onStopTrackingTouch(seek)
        assertTrue(MusicServiceManager.getCurrentPosition() in 1500..1700)
        // The center time label shows 00:01, which agrees with a position of 1.5 to 1.7 s.
        assertEquals("00:01", page.text(R.id.music_tv_center_time))

        // A drag picks the nearer line: 3/4 of the way to the last line picks it, the first line's
        // own spot picks the first.
        val paint = Paint().apply { textSize = DpUtils.dpToPx(app, 24F).toFloat() }
        // Distance between lyric lines is 20 dp of spacing plus the rounded-up text height at 24
        // dp; for example, if 20 dp is 20 px and the text is 31.3 px tall, step is 20 + 32 = 52.
        val step = DpUtils.dpToPx(app, 20F) + ceil(paint.fontMetrics.descent - paint.fontMetrics.ascent).toInt()
        // Negative dy moves the finger upward; with step 52, the integer sum -52*3/4 gives -39 px.
        drag(page, -step * 3 / 4)
        assertEquals("00:02", page.text(R.id.music_tv_center_time))
        // Two steps downward is more than the 3/4 step moved before, so the drag ends at the first
        // line.
        drag(page, 2 * step)
        assertEquals("00:00", page.text(R.id.music_tv_center_time))
    }

    /**
     * Sends down, move and up events at the same x, 10 ms apart and all sharing down time t, so
     * the view sees one vertical drag of [dy] pixels that starts at y=300.
     */
    private fun drag(page: MusicPlayActivity, dy: Int) {
        val lyrics = page.findViewById<View>(R.id.ly_view)
        val t = SystemClock.uptimeMillis()
        lyrics.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 300f, 0))
        lyrics.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10f, 300f + dy, 0))
        lyrics.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10f, 300f + dy, 0))
    }

    @Test
    fun playListDialogListsMarksPlaysAndRemoves() {
        val page = open(0)
        page.findViewById<TextView>(R.id.music_tv_list).performClick()
        // Gives the dialog fragment 300 ms of main-clock time to be added and laid out.
        idle(300)
        // The dialog is found by its tag; requireView throws if the fragment has no view yet.
        val rows = page.supportFragmentManager.findFragmentByTag("music_play_list")!!.requireView().findViewById<RecyclerView>(R.id.music_rv_list)
        val selected = { i: Int -> rows.getChildAt(i).findViewById<TextView>(R.id.tv_list_name).isSelected }
        assertEquals(3, rows.childCount)
        // The playing song's row is marked by the selected state of its name view.
        assertTrue(selected(0))
        // Tapping a row plays that song and moves the mark to it.
        rows.getChildAt(2).performClick()
        idle(300)
        assertEquals(list[2].code, current())
        assertTrue(selected(2))
        // Removing row 1 must drop that song from both the list manager and the service queue,
        // keeping the remaining order.
        rows.getChildAt(1).findViewById<ImageView>(R.id.iv_list_remove).performClick()
        idle(300)
        val left = listOf(list[0].code, list[2].code)
        assertEquals(left, MusicInfoListManager.getInstance().infoList.map { it.code })
        // The service keys its queue by song code, so the key order is the queue order.
        assertEquals(left, service.getmSongList().keys.toList())
        // The count header sits in the dialog layout that holds the list, so it is looked up from
        // the list's parent.
        assertEquals(app.getString(R.string.music_current_play_list_count, 2), (rows.parent as View).findViewById<TextView>(R.id.music_dialog_tv_list_count).text)
    }
}

/*
 * Tests PlaybackService only through MusicServiceManager. It covers wrap-around skipping,
 * media-button and volume broadcasts, songs whose audio the server lacks, audio-focus changes and
 * downloads. Most tests bind a service, register a Recorder as play observer, and start playback
 * through start, which waits until the player reports playing. The content server and song list
 * are created per test instance; tearDown unregisters the observer and stops the server.
 */
package com.quatatec.superfirevideo

import android.content.Intent
import android.media.AudioManager
import android.view.KeyEvent
import com.quatatec.superfirevideo.MusicTestKit.connect
import com.quatatec.superfirevideo.MusicTestKit.idle
import com.quatatec.superfirevideo.MusicTestKit.songs
import com.quatatec.superfirevideo.constant.BroadcastConstant
import com.quatatec.superfirevideo.entity.MusicInfoBean
import com.quatatec.superfirevideo.utils.MusicDataUtil
import com.quatatec.superfirevideo.utils.PlayerUtils
import contentserver.startContentServer
import contentserver.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RealTimeAudioTrack::class])
class PlaybackServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = startContentServer()
    /**
     * A new recorder per test, unregistered in tearDown so the global manager stops calling it.
     */
    private val rec = MusicTestKit.Recorder()

    @After
    fun tearDown() {
        MusicServiceManager.unRegisterPlayObserver(rec)
        server.stop()
    }

    /**
     * The recorder is registered before playback starts, so errors raised while the first song
     * loads are recorded.
     */
    private fun start(list: List<MusicInfoBean>, index: Int) = connect(list).also {
        MusicServiceManager.registerPlayObserver(rec)
        MusicServiceManager.startPlayList(list.toMutableList(), index)
        waitFor { MusicServiceManager.getIsPlayingStatus() }
    }

    /**
     * Declared after server, and initializers run in order, so the songs are fetched once the
     * server is running.
     */
    private val list = songs(3)
    private val codes = list.map { it.code }
    private fun current() = MusicServiceManager.getCurrentPlaySong()?.code

    @Test
    fun nextAndPreviousWrapAtTheEnds() {
        start(list, 2)
        // From index 2, next wraps to 0, and previous from 0 wraps back to 2.
        MusicServiceManager.setPlayNext()
        assertEquals(codes[0], current())
        MusicServiceManager.setPlayPre()
        assertEquals(codes[2], current())
        MusicServiceManager.setPlayPre()
        assertEquals(codes[1], current())
        // Waits for the final song to play, not only to be selected.
        waitFor { MusicServiceManager.getIsPlayingStatus() }
    }

    private fun press(code: Int) {
        // A key-up media-button event, which the service receives as an ordinary broadcast.
        app.sendBroadcast(Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent(KeyEvent.ACTION_UP, code)))
        idle()
    }

    @Test
    fun headsetKeysSkipPlayAndToggleAndVolumeBroadcastsDuckAndRestore() {
        val service = start(list, 0)
        press(KeyEvent.KEYCODE_MEDIA_NEXT)
        assertEquals(codes[1], current())
        waitFor { MusicServiceManager.getIsPlayingStatus() }
        // PLAY while already playing keeps playing; PLAY_PAUSE then pauses, and HEADSETHOOK
        // toggles back to playing.
        press(KeyEvent.KEYCODE_MEDIA_PLAY)
        assertTrue(MusicServiceManager.getIsPlayingStatus())
        press(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)
        assertFalse(MusicServiceManager.getIsPlayingStatus())
        press(KeyEvent.KEYCODE_HEADSETHOOK)
        waitFor { MusicServiceManager.getIsPlayingStatus() }
        // The duck broadcast sets the player volume to its float extra, 0.3 here; the restore
        // broadcast sets it back to 1.
        app.sendBroadcast(Intent(BroadcastConstant.ACTION_CUT_DOWN_PLAYER_VOLUME_FOR_SECONDS).putExtra(BroadcastConstant.VOLUME_OF_PLAYER_VOLUME_DOWN_FOR_SECONDS, 0.3f))
        idle()
        assertEquals(0.3f, service.exoPlayer.volume)
        app.sendBroadcast(Intent(BroadcastConstant.ACTION_RESTORE_PLAYER_VOLUME))
        idle()
        assertEquals(1f, service.exoPlayer.volume)
    }

    @Test
    fun aSongWhoseAudioFailsReportsAndMovesOn() {
        // Song 1's URL is changed to an .mp3 the server lacks, so starting at index 1 fails and
        // playback moves on to song 2.
        val list = songs(3, bad = 1)
        connect(list)
        MusicServiceManager.registerPlayObserver(rec)
        MusicServiceManager.startPlayList(list, 1)
        waitFor { current() == codes[2] && MusicServiceManager.getIsPlayingStatus() }
        // Exactly one error message for the one failed song.
        assertEquals(listOf("歌曲加载失败"), rec.errors)

        // A failing last song is reported once and not loaded again and again: nothing more in
        // twice the time its failure took.
        val asked = System.currentTimeMillis()
        // This list fails at its last index, where there is no later song to move to.
        MusicServiceManager.startPlayList(songs(3, bad = 2), 2)
        waitFor { rec.errors.size == 2 }
        // end = now + (now - asked), which is twice the time from the request to the second error;
        // asked at 1000 with the error seen at 1400 gives end 1800.
        val end = 2 * System.currentTimeMillis() - asked
        // Pumps the looper in 20 ms steps until then, so any repeated load would run and be
        // recorded.
        while (System.currentTimeMillis() < end) idle(20)
        assertEquals(2, rec.errors.size)
    }

    @Test
    fun focusGainResumesOnlyWhatALossPausedAndDestroyStopsAndLetsFocusGo() {
        val service = start(list, 0)
        val audio = shadowOf(app.getSystemService(AudioManager::class.java))
        // The listener of the last focus request stands in for the system; calling it directly
        // simulates focus changes.
        val focus = audio.lastAudioFocusRequest.listener
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT)
        assertFalse(MusicServiceManager.getIsPlayingStatus())
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN)
        waitFor { MusicServiceManager.getIsPlayingStatus() }

        // The user pauses before the loss, so the following gain must not resume; idle(200) leaves
        // time for a wrong resume to show.
        MusicServiceManager.pausePlaySong()
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT)
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN)
        idle(200)
        assertFalse(MusicServiceManager.getIsPlayingStatus())

        MusicServiceManager.startPlaySong()
        waitFor { MusicServiceManager.getIsPlayingStatus() }
        // onDestroy must clear playWhenReady and abandon the same listener the service requested
        // focus with.
        service.onDestroy()
        assertFalse(service.exoPlayer.playWhenReady)
        assertEquals(focus, audio.lastAbandonedAudioFocusListener)
    }

    @Test
    fun downloadWritesTheFileOnceAndCountsIt() {
        val song = list[0]
        connect(list)
        MusicServiceManager.registerPlayObserver(rec)
        MusicServiceManager.startDownload(song)
        waitFor { rec.downloads.isNotEmpty() }
        // The written file must be exactly as large as the song entry declares.
        assertEquals(song.filesize!!.toLong(), File(PlayerUtils.getDownloadPath(app, song)).length())
        assertEquals(listOf(song.code), MusicDataUtil.queryDownloadMusicInfoBean().map { it.code })
        // A second request for the same song reports at once, with no wait, as local, so the flags
        // read false then true.
        MusicServiceManager.startDownload(song)
        assertEquals(listOf(false, true), rec.downloads)
    }
}

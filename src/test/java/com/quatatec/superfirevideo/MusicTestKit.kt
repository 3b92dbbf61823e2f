/*
 * Shared setup for the music tests. It fetches songs through the app's own Retrofit API from the
 * content server, binds a PlaybackService created by Robolectric so MusicServiceManager connects
 * to it as on a device, and advances the main looper. connect must run after the server is up and
 * before any MusicServiceManager call. idle follows every step whose effect is posted to the main
 * thread. Recorder collects only error messages and download results.
 */
package com.quatatec.superfirevideo

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import com.pelvivel.base.app.BaseMainApp
import com.quatatec.superfirevideo.api.ApiService
import com.quatatec.superfirevideo.config.MusicInfoListManager
import com.quatatec.superfirevideo.entity.MusicInfoBean
import com.quatatec.superfirevideo.listeners.IMusicPlayChangeListener
import com.quatatec.superfirevideo.player.IServicePlayer
import com.quatatec.superfirevideo.player.PlaybackService
import com.quatatec.superfirevideo.ui.newSongDatabase
import com.squareup.picasso.PicassoProvider
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import unnamed.ClickUtils

/** Songs of the content server, and a PlaybackService bound as the pages bind it. */
object MusicTestKit {
    /** [n] hot songs through the app's API; song [bad] points at audio the server does not have. */
    fun songs(n: Int, bad: Int = -1): MutableList<MusicInfoBean> =
        (RuntimeEnvironment.getApplication() as BaseMainApp).appComponent.repositoryManager().obtainRetrofitService(ApiService::class.java)
            .queryHotRecommendedSongList(1, n).blockingFirst().data
            .onEachIndexed { i, s -> if (i == bad) s.playUrl = s.playUrl!!.replace(".wav", ".mp3") }.toMutableList()

    /** Binds the service through MusicServiceManager, with [list] as the queue. */
    fun connect(list: List<MusicInfoBean>): PlaybackService {
        val app = RuntimeEnvironment.getApplication()
        // Resets the song database before anything in the service opens it.
        newSongDatabase()
        // Zeroes the last click time held in ClickUtils' static field, so a click in this test is
        // not measured against one from an earlier test.
        ClickUtils::class.java.getDeclaredField("sLastTime").apply { isAccessible = true }.setLong(null, 0)
        // Registers the Picasso content provider so Picasso has a context for image loads.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val service = Robolectric.buildService(PlaybackService::class.java).create().get()
        // Makes bindService for PlaybackService hand back this instance's binder, so the manager
        // talks to the same service the tests inspect.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, PlaybackService::class.java), service.onBind(Intent()))
        MusicInfoListManager.getInstance().addList(list)
        // Binds through the manager with an empty callback; idle then lets the connection callback
        // run.
        MusicServiceManager.getServiceConnection { }
        idle()
        return service
    }

    /**
     * Runs main-looper tasks due within [ms] of fake time, then sleeps 20 ms of real time so other
     * threads can post their results.
     */
    fun idle(ms: Long = 0) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        Thread.sleep(20)
    }

    /**
     * Keeps errors and download flags in arrival order and ignores every other callback.
     */
    class Recorder : IMusicPlayChangeListener {
        val errors = mutableListOf<String?>()
        val downloads = mutableListOf<Boolean>()
        override fun onSongChange(song: MusicInfoBean) {}
        override fun onPlayModelChange(repeatMode: IServicePlayer.RepeatMode) {}
        override fun onPlayListChange(list: LinkedHashMap<String, MusicInfoBean>) {}
        override fun onPlayStatusChange(isPlaying: Boolean) {}
        override fun onPlayError(msg: String?) { errors += msg }
        override fun onDownloadSuccess(data: MusicInfoBean, isLocal: Boolean) { downloads += isLocal }
    }
}

package com.quatatec.superfirevideo

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import com.quatatec.superfirevideo.config.MusicInfoListManager
import com.quatatec.superfirevideo.entity.MusicInfoBean
import com.quatatec.superfirevideo.listeners.IMusicPlayChangeListener
import com.quatatec.superfirevideo.player.IServicePlayer
import com.quatatec.superfirevideo.player.PlaybackService
import com.squareup.picasso.PicassoProvider
import com.sun.net.httpserver.HttpServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import java.util.concurrent.Executors
import unnamed.SongDatabaseManager

/** Songs served as WAV files by a local HTTP server, and a bound PlaybackService. */
object MusicTestKit {
    /** 60 s of silence, 8 kHz mono 16-bit PCM. */
    val wav: ByteArray = ByteBuffer.allocate(44 + 960000).order(ByteOrder.LITTLE_ENDIAN).apply {
        put("RIFF".toByteArray()); putInt(36 + 960000); put("WAVEfmt ".toByteArray())
        putInt(16); putShort(1); putShort(1); putInt(8000); putInt(16000); putShort(2); putShort(16)
        put("data".toByteArray()); putInt(960000)
    }.array()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/song/") { ex ->
            val ok = ex.requestURI.path.endsWith(".wav")
            ex.sendResponseHeaders(if (ok) 200 else 404, if (ok) wav.size.toLong() else -1)
            if (ok) ex.responseBody.write(wav)
            ex.close()
        }
        executor = Executors.newCachedThreadPool()
        start()
    }

    fun songs(n: Int, bad: Int = -1) = MutableList(n) { i ->
        MusicInfoBean().apply {
            code = "c$i"; songNameOld = "Song $i"; singerNameOld = "Singer $i"; timelength = 60000
            playUrl = "http://127.0.0.1:${server.address.port}/song/$i." + if (i == bad) "bad" else "wav"
            filesize = wav.size.toString(); slyrics = "[00:10.00]line one\n[00:30.00]line two\n[00:50.00]line three"
        }
    }

    /** Binds the service through MusicServiceManager, as the pages do, with [list] as the queue. */
    fun connect(list: List<MusicInfoBean>): PlaybackService {
        val app = RuntimeEnvironment.getApplication()
        // the song database is a process-wide singleton; each test has a new application and data folder
        SongDatabaseManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val service = Robolectric.buildService(PlaybackService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, PlaybackService::class.java), service.onBind(Intent()))
        MusicInfoListManager.getInstance().addList(list)
        MusicServiceManager.getServiceConnection { }
        idle()
        return service
    }

    fun idle(ms: Long = 0) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        Thread.sleep(20)
    }

    /** Idles until [done] holds (the player loads on real threads), failing after a while. */
    fun await(done: () -> Boolean) {
        for (i in 0 until 400) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
        throw AssertionError("condition not reached")
    }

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

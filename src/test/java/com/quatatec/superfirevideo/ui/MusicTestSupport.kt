package com.quatatec.superfirevideo.ui

import android.os.Looper
import contentserver.ContentServer
import java.net.BindException
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import unnamed.SongDatabaseManager

/** Idles the main looper until cond holds (replies come from io threads). */
fun waitFor(cond: () -> Boolean) {
    val end = System.currentTimeMillis() + 10000
    while (!cond()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }
}

/** A fresh song database for this test's application (the manager is a process singleton). */
fun newSongDatabase() {
    SongDatabaseManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
}

/** The content server on its app port; waits while another test run on this machine holds the port. */
fun startContentServer(): ContentServer {
    val end = System.currentTimeMillis() + 60000
    while (true) {
        try {
            return ContentServer(ContentServer.DEFAULT_PORT).start()
        } catch (e: BindException) {
            if (System.currentTimeMillis() > end) throw e
            Thread.sleep(200)
        }
    }
}

@file:JvmName("TestServer")

package contentserver

import android.os.Looper
import java.net.BindException
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/** The content server on its app port; waits while another test run on this machine holds the port. */
fun startContentServer(): ContentServer {
    val end = System.currentTimeMillis() + 120_000
    while (true) {
        try {
            return ContentServer(ContentServer.DEFAULT_PORT).start()
        } catch (e: BindException) {
            if (System.currentTimeMillis() > end) throw e
            Thread.sleep(200)
        }
    }
}

/** Idles the main looper until cond holds (replies come from io threads). */
fun waitFor(cond: () -> Boolean) {
    val end = System.currentTimeMillis() + 10000
    while (!cond()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }
}

/*
 * Test helpers for a live backend: startBackend returns a running server that nothing here stops,
 * and waitFor pumps the main looper until a condition holds.
 */
package testing

import android.os.Looper
import com.alleria.wallcraft.data.remote.util.RetrofitBuilder
import org.robolectric.Shadows.shadowOf
import stubserver.BackendServer

/**
 * Starts the backend stand-in on a free port and points the app's api_url setting at it, also for
 * an app already started (Robolectric creates it before @Before runs): RetrofitBuilder is built anew.
 */
fun startBackend(): BackendServer {
    val server = BackendServer.start(0)
    System.setProperty("api_url", server.baseUrl())
    RetrofitBuilder.init()
    return server
}

/** Runs the main looper until [done] holds (network answers arrive on other threads), or fails after [timeoutMs]. */
fun waitFor(timeoutMs: Long = 10000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        // Checked after done(), so a condition met on the last round still passes; with the 20 ms
        // pause, the default 10 s allows at most about 500 rounds.
        if (System.currentTimeMillis() > end) throw AssertionError("condition not met in $timeoutMs ms")
        Thread.sleep(20)
    }
}

package testing

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import stubserver.BackendServer

/**
 * Starts the backend stand-in on a free port and points the app's api_url setting at it; call
 * before the application starts (Robolectric creates it before @Before runs, so tests that need the
 * server from App.onCreate on start it in a companion @BeforeClass or call RetrofitBuilder.init()).
 */
fun startBackend(): BackendServer {
    val server = BackendServer.start(0)
    System.setProperty("api_url", server.baseUrl())
    return server
}

/** Runs the main looper until [done] holds (network answers arrive on other threads), or fails after [timeoutMs]. */
fun waitFor(timeoutMs: Long = 10000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        if (System.currentTimeMillis() > end) throw AssertionError("condition not met in $timeoutMs ms")
        Thread.sleep(20)
    }
}

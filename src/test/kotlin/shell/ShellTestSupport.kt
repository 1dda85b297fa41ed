/*
 * Collects the steps every shell test repeats: emptying SPManager's settings, starting and
 * stopping the backend, moving the main looper's clock, and answering the sign-in activity. pass
 * and frames advance simulated looper time. settle waits in real time instead, because the
 * backend's replies come from outside the looper and need wall-clock time to arrive.
 */
package shell

import android.app.Activity
import android.content.SharedPreferences
import android.os.Looper
import com.alleria.wallcraft.data.sp.SPManager
import org.robolectric.Shadows.shadowOf
import stubserver.BackendServer
import java.time.Duration

/** Shared helpers of the shell tests (waiting: testing.waitFor). */
object ShellTestSupport {

    /** Empties the settings, starts the stand-in backend and points the already started app's Retrofit at it. */
    fun startServer(): BackendServer {
        // The settings are emptied before the backend starts, so nothing is left from an earlier
        // test.
        clearSettings()
        return testing.startBackend()
    }

    /**
     * Empties the settings: SPManager keeps the SharedPreferences of the first test's app, so values
     * would otherwise pass from one test to the next.
     */
    fun clearSettings() {
        (SPManager::class.java.getDeclaredField("sharedPreferences").apply { isAccessible = true }.get(SPManager) as SharedPreferences)
            .edit().clear().commit()
    }

    /** Lets [ms] of main-looper time pass (the splash waits 2.5 s before its update check). */
    fun pass(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Plays [ms] of screen frames for [view] (the host draws, which moves a settling drawer on). */
    fun frames(view: android.view.View, ms: Long = 600) = repeat((ms / 16).toInt()) { pass(16); view.computeScroll() }

    /** Idles the main looper for [ms] of real time, so requests started meanwhile come back. */
    fun settle(ms: Long = 1000) {
        val end = System.currentTimeMillis() + ms
        // Idling and 20 ms sleeps alternate until the deadline, so work posted by other threads
        // meanwhile runs on the main looper. With ms of 0 it returns without idling.
        while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
    }

    /** Plays the host's account picker: the sign-in intent the activity started comes back as its result. */
    fun answerSignIn(activity: Activity, requestCode: Int) {
        val started = shadowOf(activity).nextStartedActivityForResult
        // Fails the test when the sign-in was started with a different request code. Otherwise the
        // started intent itself becomes the OK result data.
        org.junit.Assert.assertEquals(requestCode, started.requestCode)
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, started.intent)
    }

    /** Stops Koin and the server, forgets the test's Google account and settings. */
    fun tearDown(server: BackendServer?) {
        // Stopping Koin lets the next test's App start Koin again without finding it already
        // running.
        org.koin.core.context.stopKoin()
        server?.stop()
        System.clearProperty("google_account")
        // Cleared last, so that values written during teardown do not reach the next test either.
        clearSettings()
    }
}

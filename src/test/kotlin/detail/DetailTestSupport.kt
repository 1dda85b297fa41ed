/*
 * Gives the detail-screen tests one setup and teardown, and lets them launch screens the way the
 * lists do, with id and preview extras. startServer starts the backend, points FileProvider at the
 * file store's folder again, deletes earlier downloads, and resets TestHook and the token. The
 * main looper runs only when a test advances it. waitUntil, settle and animateUntil therefore step
 * its clock in small slices while polling, and animateUntil also draws frames, because
 * MotionLayout moves only when drawn. The remaining helpers fetch media files, register them with
 * ShadowMediaPlayer, reach a TextureVideoView's player and unwrap chooser intents.
 */
package detail

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import android.media.MediaPlayer
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import ads.wallpaper.WallpaperFileCache
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.content.FileProvider
import app.account.AccountHelper
import com.alleria.wallcraft.App
import com.alleria.wallcraft.data.remote.util.RetrofitBuilder
import com.alleria.wallcraft.data.sp.SPManager
import com.google.android.gms.ads.TestHook
import org.robolectric.Robolectric
import com.alleria.wallcraft.utils.TextureVideoView
import org.junit.Assert.assertEquals
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import stubserver.BackendServer
import java.io.File
import java.net.URL
import java.time.Duration

/** Shared helpers of the detail area's tests. */
object DetailTest {

    /** Starts the backend stand-in and points the already started app's Retrofit at it. */
    fun startServer(): BackendServer {
        val server = testing.startBackend()
        // Runs on every start, because FileProvider's static cache would otherwise keep the first
        // test's root, and getUriForFile rejects files outside its roots.
        alignFileProvider()
        // a fresh install: no files of earlier tests (the file store keeps its first folder)
        File(WallpaperFileCache.getDownloadsDir()).parentFile!!.deleteRecursively()
        // Clears any fill that an earlier test set through fillNextRewardedVideo, so each test
        // starts with the no-fill answer that InnerWallpaperTest expects.
        TestHook.reset()
        // Every test starts signed out.
        SPManager.token = ""
        return server
    }

    fun tearDown(server: BackendServer) {
        // Koin is stopped first so the next test's application start can build a fresh graph.
        org.koin.core.context.stopKoin()
        server.stop()
    }

    /** A signed-in user: the server's token and the device account the app looks for. */
    fun signIn() {
        // blockingFirst makes the verify call on the test thread, outside the screens' schedulers.
        SPManager.token = RetrofitBuilder.getWebApi().verifyGoogle("tester@example.com").blockingFirst().data.token
        SPManager.userName = "tester@example.com"
        // Adds the account of AccountHelper's type with an empty password and no extras, so the
        // token and the device account are both in place.
        AccountManager.get(App.appContext).addAccountExplicitly(Account("tester@example.com", AccountHelper.accountType), "", null)
    }

    /** Opens a detail screen as the lists do: extras id and preview. */
    fun <T : Activity> open(server: BackendServer, screen: Class<T>, id: Int): T = Robolectric.buildActivity(
        screen, Intent(RuntimeEnvironment.getApplication(), screen).putExtra("id", id).putExtra("preview", server.baseUrl() + "media/p$id.png")
    ).setup().get()

    /**
     * Robolectric gives every test new storage folders, while the app's file store (an object) and
     * FileProvider's path cache (a static map) keep those of the test that first used them. Point
     * FileProvider at the file store's folder again, as on a device, where both stay the same.
     */
    private fun alignFileProvider() {
        // Clearing this private static map makes the next getUriForFile build its path mapping
        // anew from the context it is given.
        val cache = FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
        (cache.get(null) as MutableMap<*, *>).clear()
        // The root the wrapper reports lies two folders above the downloads folder, so the
        // downloads folder sits inside it.
        val root = File(WallpaperFileCache.getDownloadsDir()).parentFile!!.parentFile!!
        val context = object : ContextWrapper(RuntimeEnvironment.getApplication()) {
            // Only getExternalFilesDirs is overridden; every other lookup goes to the real
            // application.
            override fun getExternalFilesDirs(type: String?) = arrayOf(root)
        }
        // The URI returned is discarded. The call only fills the cache with a mapping built from
        // this wrapper, and later calls that pass the real context reuse it.
        FileProvider.getUriForFile(context, "com.alleria.wallcraft.services.GenericFileProvider", File(WallpaperFileCache.getDownloadsDir()))
    }

    /** Runs the main looper (and its clock) until the condition holds, at most 20 s (the first test of a run also loads the classes). */
    fun waitUntil(what: String, cond: () -> Boolean) {
        // The limit is in wall-clock time, because idleFor moves the looper's clock 50 ms per
        // step, faster than real time.
        val end = System.currentTimeMillis() + 20_000
        while (!cond()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            // Each step runs the main-looper tasks due within the next 50 ms of its clock. The 10
            // ms sleep then lets network and file threads post their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /** Lets the looper run for a while (for things that must NOT happen). */
    fun settle(ms: Long = 1500) {
        // Unlike waitUntil it never stops early, so afterwards a test can assert that nothing
        // happened. ms counts real time, while the looper's clock runs ahead of it.
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /**
     * MotionLayout moves on its draws; the host draws nothing by itself. Draws the screen one frame
     * (16 ms of the looper's clock, which a test class with MotionLayout instrumented also gives
     * its clock) at a time until [motion] rests at [state]: there, not only bound for it, as
     * MotionLayout reports a target state as soon as it sets off (at most 10 s of frames).
     */
    fun animateUntil(motion: MotionLayout, what: String, state: Int) {
        // The bitmap is at least 1x1 because createBitmap rejects a zero size, which a view not
        // yet laid out would report.
        val canvas = Canvas(Bitmap.createBitmap(motion.width.coerceAtLeast(1), motion.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888))
        // The start state rests at progress 0 and any other target at 1, and both the state and
        // the progress must match.
        val progress = if (state == motion.startState) 0f else 1f
        // 625 frames of 16 ms make 10 s of the looper's clock.
        repeat(625) {
            if (motion.currentState == state && motion.progress == progress) return
            motion.draw(canvas)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** Writes the server's media file into dir and returns its path. */
    fun fetch(server: BackendServer, media: String, dir: String): String {
        val f = File(dir, media)
        f.parentFile!!.mkdirs()
        // Reads the whole file over a plain URL connection, outside the app's own network code.
        f.writeBytes(URL(server.baseUrl() + "media/" + media).readBytes())
        return f.canonicalPath
    }

    /** Media playback is the host's part: tell the player stand-in how to play this file. */
    fun playable(path: String) =
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), ShadowMediaPlayer.MediaInfo(3000, 0))

    /**
     * Reads TextureVideoView's private mediaPlayer field by reflection, so a test can inspect the
     * player the view created.
     */
    fun player(view: TextureVideoView): MediaPlayer =
        TextureVideoView::class.java.getDeclaredField("mediaPlayer").apply { isAccessible = true }.get(view) as MediaPlayer

    /** The intent inside a chooser, checked to be a chooser. */
    fun chosen(intent: Intent?): Intent {
        // The action is checked before unwrapping, so a non-chooser intent fails with its action
        // shown rather than on a null extra.
        assertEquals(Intent.ACTION_CHOOSER, intent?.action)
        return intent!!.getParcelableExtra(Intent.EXTRA_INTENT)!!
    }
}

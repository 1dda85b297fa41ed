/*
 * Runs the app's start path as a single Robolectric test, with native graphics on a fixed 360x640
 * dp xhdpi screen. It can also run as a program through main. One backend serves the whole class:
 * it is started before the app exists and stopped afterwards. start follows the splash to main and
 * waits until the first pager page's list has items and its Glide pictures have finished. It then
 * prints the tabs, the list counts and the visible texts, and writes target/start-screenshot.png.
 */
package shell

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.databinding.ViewIds
import app.dialogs.LoginDialog
import com.alleria.wallcraft.MainActivity
import com.alleria.wallcraft.splash.SplashActivity
import com.bumptech.glide.request.Request
import com.google.android.material.tabs.TabLayout
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.BackendServer
import testing.waitFor
import java.io.File

/**
 * The README's start example (not part of the test run: no "Test" in its name). Starts the backend
 * stand-in, launches the launcher activity under Robolectric, goes through the splash chain (the
 * user answers the login prompt with "Remind me later") to the main screen, waits for the Newest tab
 * to fill from the server, prints what the screen shows and saves a PNG screenshot.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {

    companion object {
        private lateinit var server: BackendServer

        /** Before the app starts, so App.onCreate's RetrofitBuilder reads the server's address. */
        @BeforeClass @JvmStatic
        fun startServer() {
            server = testing.startBackend()
            println("START backend stand-in at ${server.baseUrl()}")
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()

        @JvmStatic
        fun main(args: Array<String>) {
            // JUnitCore still runs the class's @BeforeClass and @AfterClass around the test. The
            // exit status is 0 only when every test passed.
            System.exit(if (JUnitCore.runClasses(StartApp::class.java).wasSuccessful()) 0 else 1)
        }
    }

    @Test
    fun start() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        println("START ${splash.javaClass.simpleName} shown; its update check runs after 2.5 s")
        ShellTestSupport.pass(2500)
        // The splash either finishes on its own or shows the login dialog; remind is clicked only
        // when the dialog is there.
        waitFor { splash.isFinishing || splash.supportFragmentManager.findFragmentByTag("login") != null }
        (splash.supportFragmentManager.findFragmentByTag("login") as LoginDialog?)?.let {
            println("START login prompt shown; the user taps \"Remind me later\"")
            it.requireView().findViewById<View>(ViewIds.remind).performClick()
        }
        val next = shadowOf(splash).nextStartedActivity
        // Robolectric does not start the next activity itself, so main is built from the intent
        // the splash started.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        val pager = main.findViewById<ViewPager>(ViewIds.pager)
        val newest = (pager.adapter as androidx.fragment.app.FragmentStatePagerAdapter).getItem(0)
        // The elvis operator binds tighter than >, so a page without a view, list or adapter
        // counts as 0 items and the wait goes on, for up to 20 s.
        waitFor(20_000) { newest.view?.let { list(it)?.adapter?.itemCount ?: 0 } ?: 0 > 0 }
        val gallery = list(newest.requireView())!!
        // each cell holds the picture Glide delivered (its rounded view wraps the grey placeholder too,
        // so only the finished request tells), then the host draws the frames of its cross-fade
        waitFor(20_000) { pictures(gallery).let { it.isNotEmpty() && it.all(::delivered) } }
        val root = main.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        // 40 draws with 16 ms of looper time between them give 640 ms of frames, enough for the
        // cross-fades to finish before the final draw.
        repeat(40) { root.draw(Canvas(bitmap)); ShellTestSupport.pass(16) }

        val tabs = main.findViewById<TabLayout>(ViewIds.tablayout)
        println("START screen: ${main.javaClass.simpleName}, ${tabs.tabCount} tabs (selected: ${tabs.selectedTabPosition})")
        println("START Newest tab: ${gallery.adapter!!.itemCount} wallpapers from the server, " +
                "${gallery.childCount} on screen, ${pictures(gallery).count(::delivered)} pictures loaded")
        texts(main.window.decorView).forEach { println("START text: $it") }

        // Drawn once more after printing, so the saved picture shows the screen at that moment.
        root.draw(Canvas(bitmap))
        val out = File("target/start-screenshot.png").absoluteFile
        out.parentFile.mkdirs()
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("START screenshot ${bitmap.width}x${bitmap.height}: $out")
        // Koin, started by the app, is stopped here, as tearDown does in the other shell tests.
        org.koin.core.context.stopKoin()
    }

    /**
     * Depth-first search that returns the view itself when it is a RecyclerView, otherwise the
     * first one found among its children in order; leaf views give null.
     */
    private fun list(v: View): RecyclerView? = v as? RecyclerView ?: (v as? ViewGroup)?.let { g ->
        (0 until g.childCount).asSequence().mapNotNull { list(g.getChildAt(it)) }.firstOrNull() }

    /** The picture of each cell on screen. */
    private fun pictures(gallery: RecyclerView): List<ImageView> =
        (0 until gallery.childCount).mapNotNull { gallery.getChildAt(it).findViewById<ImageView>(ViewIds.preview) }

    /** Glide's request on the view has delivered its picture (not failed, not still loading). */
    private fun delivered(v: ImageView) = (v.getTag(ViewIds.glide_custom_view_target_tag) as? Request)?.isComplete == true

    /**
     * Depth-first over the view tree. A view that is hidden or has no visible area on screen is
     * skipped together with its children, and blank texts are dropped.
     */
    private fun texts(v: View): List<String> = when {
        !v.isShown || !v.getGlobalVisibleRect(android.graphics.Rect()) -> emptyList()
        v is TextView -> listOf(v.text.toString()).filter { it.isNotBlank() }
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}

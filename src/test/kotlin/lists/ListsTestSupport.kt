/*
 * Base class for the list tests. It starts and stops the BackendServer through ShellTestSupport
 * and resets TestHook and the ad cache around each test. It also offers helpers that host a
 * fragment, drive the main looper and read the lists and the StateLayout. Waiting means running
 * the looper in 20 ms slices until a condition holds, so tests wait on an observable outcome
 * rather than a fixed delay.
 */
package lists

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import ads.wallpaper.AdManager
import ads.wallpaper.ImageLoader
import app.databinding.ViewIds
import com.alleria.wallcraft.data.model.WallPaper
import com.alleria.wallcraft.utils.StateLayout
import com.alleria.wallcraft.views.galery.GalleryView
import com.google.android.gms.ads.TestHook
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import shell.ShellTestSupport
import stubserver.BackendServer
import testing.waitFor
import java.time.Duration

/** Shared set-up of the lists tests: the stand-in backend, waiting, hosting and reading the lists. */
abstract class ListsTestSupport {
    lateinit var server: BackendServer

    @Before
    fun startBackend() {
        server = ShellTestSupport.startServer()
        TestHook.reset()
        // The ad cache is shared and outlives a single test, so it is emptied up front.
        AdManager.loadedAds.clear()
    }

    @After
    fun stopBackend() {
        ShellTestSupport.tearDown(server)
        TestHook.reset()
        // ImageLoader is a single shared instance, so image requests paused by noImages are
        // resumed here before the next test.
        ImageLoader.getInstance()!!.requestManager.resumeRequests()
    }

    /** Runs the main looper, frames included, until [cond] holds (network answers arrive on it). */
    fun until(what: String, cond: () -> Boolean) = try {
        waitFor { settle(); cond() }
    } catch (e: AssertionError) {
        // Rethrows with the name of what was awaited, in place of the original failure.
        throw AssertionError("timed out waiting for $what")
    }

    /** Holds back image loads, so a failure the server is told to give next meets the list request. */
    fun noImages() = ImageLoader.getInstance()!!.requestManager.pauseRequests()

    /** Runs what the main looper holds, frames (layout) included. */
    fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    /**
     * Replaced on every host call, so it holds the activity of the last hosted fragment;
     * recreation goes through it.
     */
    lateinit var hostActivity: ActivityController<AppCompatActivity>

    /** Adds [fragment] to a plain AppCompat activity, as MainActivity adds its pages. */
    fun <T : Fragment> host(fragment: T): T {
        hostActivity = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        // commitNow adds the fragment synchronously, so its view exists when host returns.
        hostActivity.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /**
     * Ad rows are not WallPaper items, so they are skipped.
     */
    fun GalleryView.ids() = galleryAdapter!!.items.filterIsInstance<WallPaper>().map { it.id }

    /**
     * A list with no adapter counts as zero rows.
     */
    fun RecyclerView.count() = adapter?.itemCount ?: 0

    /** Shows the last row, as a user scrolling to the end does. */
    fun RecyclerView.scrollToEnd() {
        // The last row's index is count - 1.
        scrollToPosition(count() - 1)
        settle()
    }

    fun RecyclerView.clickRow(position: Int) {
        // Scrolls and settles first so the row has a laid-out holder; the !! fails if it still has
        // none.
        scrollToPosition(position)
        settle()
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    fun View.state() = findViewById<StateLayout>(ViewIds.stateLayout)

    /**
     * Renders a state as one string: "hidden", or the message plus " +retry" when the action
     * button is visible.
     */
    fun StateLayout.shown() = if (visibility != View.VISIBLE) "hidden" else
        findViewById<android.widget.TextView>(ViewIds.textLayout).text.toString() +
            (if (findViewById<View>(ViewIds.actionBtn).visibility == View.VISIBLE) " +retry" else "")

    fun StateLayout.retry() = findViewById<View>(ViewIds.actionBtn).performClick()

    /** The detail screen the last tap opened, with its extras. */
    fun Activity.opened(): String {
        // Takes the intent off the shadow's queue; for example, InnerWallpaperActivity with id 74
        // and preview <base>media/p74.png becomes "InnerWallpaperActivity id=74
        // preview=media/p74.png".
        val intent: Intent = shadowOf(this).nextStartedActivity
        return "${intent.component!!.shortClassName.substringAfterLast('.')} id=${intent.getIntExtra("id", -1)} " +
            "preview=${intent.getStringExtra("preview")!!.substringAfter(server.baseUrl())}"
    }

    /**
     * Compares lists, so both the order and the number of ids must match.
     */
    fun assertIds(expected: IntProgression, gallery: GalleryView) = assertEquals(expected.toList(), gallery.ids())
}

/*
 * Checks the playlist screen against a local backend. It covers the signed-out and empty states, a
 * grid kept in the order wallpapers were added, the count in the title, opening a wallpaper, and
 * deleting until nothing is left. The last test schedules the playlist: it picks an interval in
 * the schedule dialog and waits while the wallpapers download into the local database. It then
 * fires the repeating alarm and watches each firing set the next wallpaper.
 */
package collections

import ads.wallpaper.WallpaperFileCache
import android.app.Activity
import android.app.AlarmManager
import android.app.WallpaperManager
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ViewIds
import collections.CollectionsTestSupport.alarms
import collections.CollectionsTestSupport.asUser
import collections.CollectionsTestSupport.fire
import collections.CollectionsTestSupport.row
import collections.CollectionsTestSupport.settle
import collections.CollectionsTestSupport.state
import collections.CollectionsTestSupport.tokenOf
import com.alleria.wallcraft.data.local.WallCraftDatabase
import com.alleria.wallcraft.data.remote.util.RetrofitBuilder
import com.alleria.wallcraft.data.sp.SPManager
import com.alleria.wallcraft.inWallpaper.InnerWallpaperActivity
import com.alleria.wallcraft.playList.PlayListActivity
import com.alleria.wallcraft.services.WallpaperSchedule
import com.shawnlin.numberpicker.NumberPicker
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.BackendServer
import testing.startBackend
import testing.waitFor
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PlayListTest {

    companion object {
        private lateinit var server: BackendServer
        @BeforeClass @JvmStatic fun start() { server = startBackend() }
        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    @After
    fun tearDown() {
        // Signs out after every test, because the tests sign in through the global token.
        SPManager.token = ""
        org.koin.core.context.stopKoin()
    }

    private fun open(): PlayListActivity = Robolectric.buildActivity(PlayListActivity::class.java).setup().get()
    private fun grid(activity: Activity) = activity.findViewById<RecyclerView>(ViewIds.gallery)
    private fun title(activity: Activity) = activity.findViewById<TextView>(ViewIds.title).text.toString()
    /**
     * This is true only while a fragment tagged progress is attached, not merely found.
     */
    private fun progressShown(activity: PlayListActivity) = activity.supportFragmentManager.findFragmentByTag("progress")?.isAdded == true
    /**
     * The ids are added under asUser, which clears the token, and the token is set again
     * afterwards so the screen opens signed in.
     */
    private fun signedInWith(email: String, vararg ids: Int): String = tokenOf(email).also { token ->
        asUser(token) { ids.forEach { RetrofitBuilder.getWebApi().addToPlayList(it).blockingFirst() } }
        SPManager.token = token
    }

    @Test
    fun signedOutPromptAndEmptyPlaylist() {
        val signedOut = open()
        waitFor { state(signedOut).first == "you need to login first" }
        assertEquals("login with google", state(signedOut).second)
        signedOut.findViewById<View>(ViewIds.actionBtn).performClick()
        // The action button starts the sign-in for a result; only that launch is checked here.
        assertNotNull(shadowOf(signedOut).nextStartedActivityForResult)

        SPManager.token = tokenOf("pl-empty@example.com")
        val empty = open()
        // A signed-in account with nothing added gets the empty text and no play button.
        waitFor { state(empty).first == "Playlist is Empty" }
        assertEquals(View.GONE, empty.findViewById<View>(ViewIds.play).visibility)
    }

    @Test
    fun playlistTitleGridOpenAndDeleteUntilEmpty() {
        val token = signedInWith("pl-list@example.com", 31, 32, 33)
        val activity = open()
        val grid = grid(activity)
        waitFor { grid.adapter?.itemCount == 3 }
        settle()
        // The title carries the count, and row 0 is 31, the first one added.
        assertEquals("PlayList(3)", title(activity))
        assertEquals(View.VISIBLE, activity.findViewById<View>(ViewIds.play).visibility)

        row(grid, 0).performClick()
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(InnerWallpaperActivity::class.java.name, detail.component!!.className)
        assertEquals(31, detail.getIntExtra("id", 0))

        row(grid, 0).performLongClick()
        settle()
        assertEquals(View.VISIBLE, activity.findViewById<View>(ViewIds.delete).visibility)
        // Selection mode swaps the play button for delete.
        assertEquals(View.GONE, activity.findViewById<View>(ViewIds.play).visibility)
        // Row 1 (32) joins row 0 (31), so only 33 stays on the server.
        row(grid, 1).performClick()
        activity.findViewById<View>(ViewIds.delete).performClick()
        waitFor { grid.adapter!!.itemCount == 1 }
        settle()
        // The delete's progress is gone again, and play comes back once selection mode ends.
        assertFalse(progressShown(activity))
        assertEquals(View.VISIBLE, activity.findViewById<View>(ViewIds.play).visibility)
        assertEquals(listOf(33), asUser(token) { RetrofitBuilder.getWebApi().getPlayList().blockingFirst().data.wallpapers.map { it.id } })

        // deleting the last one dismisses the progress too
        activity.findViewById<View>(ViewIds.selectBox).performClick()
        activity.findViewById<View>(ViewIds.delete).performClick()
        waitFor { grid.adapter!!.itemCount == 0 }
        settle()
        assertFalse(progressShown(activity))
        assertEquals(View.GONE, activity.findViewById<View>(ViewIds.play).visibility)
        assertEquals("Playlist is Empty", state(activity).first)
        assertEquals(View.VISIBLE, activity.findViewById<View>(ViewIds.stateLayout).visibility)
        activity.findViewById<View>(ViewIds.back).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun scheduleDownloadsThePlaylistSetsTheTimerAndEachAlarmSetsTheNextWallpaper() {
        File(WallpaperFileCache.getDownloadsDir()).deleteRecursively()
        // The downloads folder and the database are emptied so that only this schedule's downloads
        // are found.
        val dao = WallCraftDatabase.getDatabase().wallCraftDao()
        dao.deleteAll()
        // Daily mode starts on so the test can see scheduling turn it off.
        SPManager.daily(true)
        SPManager.wallpaperIndex = 0
        signedInWith("pl-schedule@example.com", 41, 43)
        val activity = open()
        waitFor { grid(activity).adapter?.itemCount == 2 }
        settle()

        activity.findViewById<View>(ViewIds.play).performClick()
        settle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("schedule") as DialogFragment
        val picker = dialog.requireView().findViewById<NumberPicker>(ViewIds.picker)
        // Index 3 of the picker's labels is 1 Hour, which becomes the 3,600,000 ms interval
        // checked below.
        picker.value = 3
        assertEquals("1 Hour", picker.displayedValues[picker.value])
        dialog.requireView().findViewById<View>(ViewIds.submit).performClick()
        // Runs the pending fragment transactions so the progress fragment is attached before it is
        // checked.
        activity.supportFragmentManager.executePendingTransactions()
        assertTrue(progressShown(activity))
        waitFor { !progressShown(activity) }

        // Each wallpaper is saved as o, then its id, then .png, and every database row points at a
        // file that exists.
        assertEquals(setOf("o41.png", "o43.png"), dao.getDownloads().map { File(it.src).name }.toSet())
        assertTrue(dao.getDownloads().all { File(it.src).exists() })
        val timer = alarms().single()
        // Unlike the daily alarm, the playlist timer counts elapsed time rather than wall-clock
        // time.
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, timer.type)
        assertEquals(3_600_000L, timer.interval)
        assertEquals(WallpaperSchedule::class.java.name, shadowOf(timer.operation).savedIntent.component!!.className)
        assertFalse(SPManager.isDaily)

        val wallpapers = shadowOf(WallpaperManager.getInstance(RuntimeEnvironment.getApplication()))
        // No wallpaper is set before the first firing.
        assertNull(wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM))
        fire(timer)
        waitFor { wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM) != null }
        // Each firing moves wallpaperIndex on by one, from 0 to 1 to 2 with two wallpapers; the
        // second value is read straight after fire() without waiting.
        assertEquals(1, SPManager.wallpaperIndex)
        fire(timer)
        assertEquals(2, SPManager.wallpaperIndex)
    }
}

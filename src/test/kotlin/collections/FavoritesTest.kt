/*
 * Checks the favorites screen against a local backend, whose data the tests seed through the app's
 * own web API. It covers the signed-out prompt and sign-in, paging of the grid, and opening live
 * and still wallpapers. It also covers the empty, failed and validation states, and selection with
 * select-all and a delete that goes on after one refused request. Each test uses its own account
 * so seeded favorites don't mix, and signs out at the end because SPManager.token is global.
 */
package collections

import android.app.Activity
import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ViewIds
import app.favorites.FavoritesFragment
import collections.CollectionsTestSupport.asUser
import collections.CollectionsTestSupport.row
import collections.CollectionsTestSupport.settle
import collections.CollectionsTestSupport.state
import collections.CollectionsTestSupport.tokenOf
import com.alleria.wallcraft.data.remote.util.RetrofitBuilder
import com.alleria.wallcraft.data.sp.SPManager
import com.alleria.wallcraft.favorites.FavoritesActivity
import com.alleria.wallcraft.inWallpaper.InnerWallpaperActivity
import com.alleria.wallcraft.live.LiveDetailActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.BackendServer
import testing.startBackend
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class FavoritesTest {

    companion object {
        private lateinit var server: BackendServer
        @BeforeClass @JvmStatic fun start() { server = startBackend() }
        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    @After
    fun tearDown() {
        // Clears the account used for sign-in so one test's choice doesn't carry into the next.
        System.clearProperty("google_account")
        org.koin.core.context.stopKoin()
    }

    private fun open(): FavoritesActivity = Robolectric.buildActivity(FavoritesActivity::class.java).setup().get()
    private fun grid(activity: Activity) = activity.findViewById<RecyclerView>(ViewIds.gallery)
    /**
     * single() fails if the activity holds no favorites fragment or more than one.
     */
    private fun fragment(activity: FavoritesActivity) = activity.supportFragmentManager.fragments.filterIsInstance<FavoritesFragment>().single()
    /**
     * Reads only page 1, which is enough for the few favorites the select test leaves.
     */
    private fun favoriteIds(token: String) = asUser(token) { RetrofitBuilder.getWebApi().getFavorites(1).blockingFirst().data.map { it.id } }

    @Test
    fun signedOutPromptSignsInThenGridPagesAndOpensDetail() {
        val email = "fav-login@example.com"
        // Favorites 1 to 12 are added in that order while signed in, and the activity then opens
        // signed out.
        asUser(tokenOf(email)) { (1..12).forEach { RetrofitBuilder.getWebApi().setFave(it, 1).blockingFirst() } }
        SPManager.token = ""
        val activity = open()
        waitFor { state(activity).first == "you need to login first" }
        assertEquals("login with google", state(activity).second)

        System.setProperty("google_account", email)
        activity.findViewById<View>(ViewIds.actionBtn).performClick()
        val signIn = shadowOf(activity).nextStartedActivityForResult
        // Delivers RESULT_OK back to the activity as the finished sign-in, reusing its intent as
        // the result data.
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, signIn.intent)
        val grid = grid(activity)
        // The first page holds 10 of the 12 favorites.
        waitFor { grid.adapter?.itemCount == 10 }
        settle()
        assertEquals(View.GONE, activity.findViewById<View>(ViewIds.stateLayout).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(ViewIds.selectBox).visibility)
        // newest added first: 12 (live) then 11
        assertEquals(listOf(View.VISIBLE, View.GONE), (0..1).map { row(grid, it).findViewById<View>(ViewIds.live).visibility })

        // Showing position 9, the last of page 1, loads page 2 and brings the count to 12.
        grid.scrollToPosition(9)
        waitFor { grid.adapter!!.itemCount == 12 }
        grid.scrollToPosition(11)
        settle()
        // Row 11 is the oldest favorite, 1, and it has no live badge.
        assertEquals(View.GONE, row(grid, 11).findViewById<View>(ViewIds.live).visibility)

        grid.scrollToPosition(0)
        settle()
        row(grid, 0).performClick()
        val live = shadowOf(activity).nextStartedActivity
        assertEquals(LiveDetailActivity::class.java.name, live.component!!.className)
        // Live favorite 12 goes to LiveDetailActivity and still favorite 11 goes to
        // InnerWallpaperActivity, each passed its id.
        assertEquals(12, live.getIntExtra("id", 0))
        row(grid, 1).performClick()
        val image = shadowOf(activity).nextStartedActivity
        assertEquals(InnerWallpaperActivity::class.java.name, image.component!!.className)
        assertEquals(11, image.getIntExtra("id", 0))
    }

    @Test
    fun notFoundFailureAndValidationStates() {
        // An account that has added nothing gets the no-favorite text and no action button.
        SPManager.token = tokenOf("fav-none@example.com")
        val empty = open()
        waitFor { state(empty).first == "There is no Favorite" }
        assertEquals(View.GONE, empty.findViewById<View>(ViewIds.actionBtn).visibility)

        // The next request gets a 500, and the failed state offers Try Again and hides select-all.
        server.failNext(500)
        val failed = open()
        waitFor { failed.findViewById<View>(ViewIds.stateLayout).visibility == View.VISIBLE }
        assertEquals("Try Again", state(failed).second)
        assertEquals(View.GONE, failed.findViewById<View>(ViewIds.selectBox).visibility)

        // a 400 with a "message" entry shows the validation state, and no list
        server.failNext(400)
        val invalid = open()
        // There is no text to wait on here, so the test waits until the view model stops loading.
        waitFor { !fragment(invalid).viewModel.isLoading }
        assertEquals(View.VISIBLE, invalid.findViewById<View>(ViewIds.stateLayout).visibility)
        assertEquals(0, grid(invalid).adapter!!.itemCount)
        SPManager.token = ""
    }

    @Test
    fun selectToggleSelectAllAndDeleteOneAfterAnother() {
        val token = tokenOf("fav-select@example.com")
        // Favorites 21, 22 and 23 show newest first, so rows 0 to 2 hold 23, 22 and 21.
        asUser(token) { listOf(21, 22, 23).forEach { RetrofitBuilder.getWebApi().setFave(it, 1).blockingFirst() } }
        SPManager.token = token
        val activity = open()
        val grid = grid(activity)
        waitFor { grid.adapter?.itemCount == 3 }
        settle()
        val delete = activity.findViewById<View>(ViewIds.delete)
        val selected = { (0..2).map { row(grid, it).findViewById<View>(ViewIds.selected).visibility } }

        row(grid, 0).performLongClick()
        settle()
        assertEquals(View.VISIBLE, delete.visibility)
        // The selected view appears on every row while selection mode is on; clicking row 0 again
        // unselects the only pick and ends the mode.
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.VISIBLE), selected())
        row(grid, 0).performClick()
        settle()
        assertEquals(View.GONE, delete.visibility)
        assertEquals(listOf(View.GONE, View.GONE, View.GONE), selected())

        val all = activity.findViewById<AppCompatCheckBox>(ViewIds.selectBox)
        // Select-all turns selection mode on, and unchecking it turns the mode off again.
        all.performClick()
        settle()
        assertEquals(View.VISIBLE, delete.visibility)
        all.performClick()
        settle()
        assertEquals(View.GONE, delete.visibility)

        row(grid, 0).performLongClick()
        settle()
        row(grid, 2).performClick()
        server.failNext(401) // the first delete is refused; the chain goes on with the next one
        delete.performClick()
        // The grid drops both picks, 23 and 21, while the server still lists 23, whose delete got
        // the 401.
        waitFor { grid.adapter!!.itemCount == 1 }
        settle()
        // The progress fragment is gone or detached once the deletes finish.
        assertNull(activity.supportFragmentManager.findFragmentByTag("progress")?.takeIf { it.isAdded })
        // Newest first, the server keeps 23 and 22.
        assertEquals(listOf(23, 22), favoriteIds(token))
        activity.findViewById<View>(ViewIds.back).performClick()
        assertTrue(activity.isFinishing)
        SPManager.token = ""
    }
}

/*
 * Drives InnerWallpaperActivity against the local backend. Each test opens it for a wallpaper id
 * through DetailTest.open, then steps the main looper until the detail answer, the related list or
 * a download has arrived. The checks cover the detail fields and the paged related list,
 * MotionLayout moves between panels and list, downloading and the set-as chooser, reward-gated
 * downloads and playlist adds driven by TestHook, favourite toggling with reverts on errors, the
 * more panel, and error states. server.failNext hits only the next request, so tests let earlier
 * image loads finish before arming it.
 */
package detail

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import ads.wallpaper.WallpaperFileCache
import com.alleria.wallcraft.data.local.WallCraftDatabase
import com.alleria.wallcraft.data.remote.util.RetrofitBuilder
import com.alleria.wallcraft.data.sp.SPManager
import com.alleria.wallcraft.utils.StateLayout
import com.google.android.gms.ads.TestHook
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.AppCompatToggleButton
import androidx.constraintlayout.motion.widget.MotionLayout
import app.databinding.ViewIds
import com.alleria.wallcraft.data.model.WallPaper
import com.alleria.wallcraft.inWallpaper.InnerWallpaperActivity
import com.alleria.wallcraft.live.LiveDetailActivity
import com.alleria.wallcraft.views.galery.GalleryView
import de.appbound.wallcraft.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.BackendServer

@RunWith(RobolectricTestRunner::class)
// MotionLayout's clock is then the looper's, so its transitions run on the frames a test draws
@Config(instrumentedPackages = ["androidx.constraintlayout.motion.widget"])
class InnerWallpaperTest {

    /**
     * Started through DetailTest.startServer, which also clears downloads, TestHook and the token
     * between tests.
     */
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = DetailTest.startServer()
    }

    @After
    fun tearDown() = DetailTest.tearDown(server)

    /**
     * The view type is given at each call, as in v<View>(...), and the lookup is findViewById on
     * the activity.
     */
    private fun <T : View> InnerWallpaperActivity.v(id: Int) = findViewById<T>(id)

    /**
     * Casts every adapter item to WallPaper, so any other item type in the list would throw here.
     */
    private fun ids(gallery: GalleryView) = gallery.galleryAdapter!!.items.map { (it as WallPaper).id }

    @Test
    fun detailShowsAuthorViewsFavouriteAndPagedRelatedList() {
        val activity = DetailTest.open(server, InnerWallpaperActivity::class.java, 1)
        DetailTest.waitUntil("the detail") { activity.v<View>(ViewIds.copyright_box).visibility == View.VISIBLE }
        assertEquals("Ana Lima", activity.v<AppCompatTextView>(ViewIds.author_txt).text.toString())
        // The view count is shown shortened with a k suffix.
        assertEquals("7.9 k", activity.v<AppCompatTextView>(ViewIds.views_txt).text.toString())
        assertFalse(activity.v<AppCompatToggleButton>(ViewIds.fave).isChecked)
        // A non-VIP wallpaper shows the plain download button, whereas id 4 below shows the gem
        // instead.
        assertEquals(View.VISIBLE, activity.v<View>(ViewIds.downloadWallpaper).visibility)

        val gallery = activity.v<GalleryView>(ViewIds.gallery)
        // The first related page holds ten items sharing id 1's remainder modulo 5: 6, 11, up to
        // 51.
        DetailTest.waitUntil("the related list") { gallery.galleryAdapter!!.items.size >= 10 }
        assertEquals(View.GONE, activity.v<View>(ViewIds.loading).visibility)
        assertEquals(listOf(6, 11, 16, 21, 26, 31, 36, 41, 46, 51), ids(gallery).take(10))
        // Scrolling to the last item of the first page loads the next page, four more ids from 56
        // to 71, for 14 in all.
        gallery.scrollToPosition(9)
        DetailTest.waitUntil("the second page") { gallery.galleryAdapter!!.items.size == 14 }
        assertEquals(listOf(56, 61, 66, 71), ids(gallery).drop(10))

        // the image toggles the panels and moves the list away, and back
        val motion = activity.v<MotionLayout>(ViewIds.motion_root)
        // The click waits until the layout rests at start, because animateUntil treats a state the
        // layout is only heading for as not reached.
        DetailTest.animateUntil(motion, "the list shown", R.id.start)
        activity.v<ImageView>(ViewIds.bigWallpaper).performClick()
        assertFalse(activity.v<View>(ViewIds.copyright_box).isClickable)
        DetailTest.animateUntil(motion, "the list hidden", R.id.endClick)
        activity.v<ImageView>(ViewIds.bigWallpaper).performClick()
        assertTrue(activity.v<View>(ViewIds.copyright_box).isClickable)
        DetailTest.animateUntil(motion, "the list back", R.id.start)
        // back at start, the drag up is armed again
        assertEquals(R.id.end, motion.endState)

    }

    @Test
    fun tappingARelatedItemOpensItsDetailAndBackReturnsTheDraggedListFirst() {
        val activity = DetailTest.open(server, InnerWallpaperActivity::class.java, 1)
        val gallery = activity.v<GalleryView>(ViewIds.gallery)
        DetailTest.waitUntil("the related list") { gallery.galleryAdapter!!.items.size >= 10 }
        // Gives the looper a short run so the list has item views for
        // findViewHolderForAdapterPosition.
        DetailTest.settle(300)
        // Item 0 (id 6) is a live wallpaper and opens LiveDetailActivity; item 1 (id 11) opens
        // this screen again.
        gallery.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val live = shadowOf(activity).nextStartedActivity
        assertEquals(LiveDetailActivity::class.java.name, live.component!!.className)
        assertEquals(6, live.getIntExtra("id", 0))
        // The preview extra is the server's p<id>.png URL for the tapped item.
        assertEquals(server.baseUrl() + "media/p6.png", live.getStringExtra("preview"))
        gallery.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val inner = shadowOf(activity).nextStartedActivity
        assertEquals(InnerWallpaperActivity::class.java.name, inner.component!!.className)
        assertEquals(11, inner.getIntExtra("id", 0))

        // Back first returns the dragged-up list, then leaves
        val motion = activity.v<MotionLayout>(ViewIds.motion_root)
        DetailTest.animateUntil(motion, "the list shown", R.id.start)
        // transitionToEnd moves the list up directly, in place of a swipe.
        motion.transitionToEnd()
        DetailTest.animateUntil(motion, "the list dragged up", R.id.end)
        // With the list up, Back returns it to start instead of finishing, and only the second
        // Back finishes.
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
        DetailTest.animateUntil(motion, "the list back", R.id.start)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    /**
     * Each set-as action is a chooser wrapping ACTION_ATTACH_DATA, and its data URI is the file
     * that the chosen app receives.
     */
    private fun setAsPath(activity: InnerWallpaperActivity): Uri {
        val attach = DetailTest.chosen(shadowOf(activity).nextStartedActivity)
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.action)
        return attach.data!!
    }

    @Test
    fun downloadOpensSetAsAndSetwallOpensItAgain() {
        val activity = DetailTest.open(server, InnerWallpaperActivity::class.java, 1)
        DetailTest.waitUntil("the download button") { activity.v<View>(ViewIds.downloadWallpaper).visibility == View.VISIBLE }
        activity.v<View>(ViewIds.downloadWallpaper).performClick()
        // progress is visible while the download runs and hidden again once setwall appears.
        assertEquals(View.VISIBLE, activity.v<View>(ViewIds.progress).visibility)
        DetailTest.waitUntil("the download") { activity.v<View>(ViewIds.setwall).visibility == View.VISIBLE }
        assertEquals(View.GONE, activity.v<View>(ViewIds.progress).visibility)
        // The file is named o<id>.png, after the original's name on the server.
        assertTrue(File(WallpaperFileCache.getDownloadsDir(), "o1.png").exists())
        val uri = setAsPath(activity)
        // The file is shared through the app's FileProvider authority, which only works because
        // startServer re-aligned the provider's roots.
        assertEquals("com.alleria.wallcraft.services.GenericFileProvider", uri.authority)
        assertTrue(uri.path!!.endsWith("/downloads/o1.png"))

        activity.v<View>(ViewIds.setwall).performClick()
        // setwall brings up the same chooser with the same URI.
        assertEquals(uri, setAsPath(activity))
    }

    @Test
    fun vipDownloadRunsOnlyAfterAnEarnedReward() {
        // Id 4 is a VIP wallpaper, so the gem takes the place of the download button.
        val activity = DetailTest.open(server, InnerWallpaperActivity::class.java, 4)
        val gem = activity.v<View>(ViewIds.gemWallpaper)
        DetailTest.waitUntil("the gem button") { gem.visibility == View.VISIBLE }
        assertEquals(View.GONE, activity.v<View>(ViewIds.downloadWallpaper).visibility)

        gem.performClick()
        // With no fill set, the ad answers with this toast. settle then confirms that no download
        // starts afterwards and the gem stays.
        DetailTest.waitUntil("the no-fill answer") { ShadowToast.getTextOfLatestToast() == "no video received!" }
        DetailTest.settle()
        assertFalse(File(WallpaperFileCache.getDownloadsDir(), "o4.png").exists())
        assertEquals(View.VISIBLE, gem.visibility)

        // A video that fills but is not earned must also leave the file absent.
        TestHook.fillNextRewardedVideo(false)
        gem.performClick()
        DetailTest.settle()
        assertFalse(File(WallpaperFileCache.getDownloadsDir(), "o4.png").exists())

        // Only an earned reward runs the download, after which the gem is hidden and set-as opens.
        TestHook.fillNextRewardedVideo(true)
        gem.performClick()
        DetailTest.waitUntil("the download") { activity.v<View>(ViewIds.setwall).visibility == View.VISIBLE }
        assertEquals(View.GONE, gem.visibility)
        assertTrue(File(WallpaperFileCache.getDownloadsDir(), "o4.png").exists())
        assertTrue(setAsPath(activity).path!!.endsWith("/downloads/o4.png"))
    }

    @Test
    fun favouriteToggleKeepsOnSuccessRevertsOnErrorsAndSignsInOn401() {
        // Signed in before opening, so the favourite call is accepted.
        DetailTest.signIn()
        val activity = DetailTest.open(server, InnerWallpaperActivity::class.java, 2)
        val fave = activity.v<AppCompatToggleButton>(ViewIds.fave)
        DetailTest.waitUntil("the favourite button") { fave.visibility == View.VISIBLE }
        fave.performClick()
        // Polls the server's favorites list itself, because the button flips before the call
        // returns; runCatching counts a failed poll as not yet done.
        DetailTest.waitUntil("the favourite call") {
            runCatching { RetrofitBuilder.getWebApi().getFavorites(1).blockingFirst().data.any { it.id == 2 } }.getOrDefault(false)
        }
        DetailTest.settle(300)
        assertTrue(fave.isChecked)
        // Favouriting does not reveal setwall, which follows a download only.
        assertEquals(View.GONE, activity.v<View>(ViewIds.setwall).visibility)
        // a new screen shows the saved state
        val again = DetailTest.open(server, InnerWallpaperActivity::class.java, 2)
        // A second screen for the same id takes the checked state from the detail's stored
        // favourite.
        DetailTest.waitUntil("the saved favourite") { again.v<AppCompatToggleButton>(ViewIds.fave).isChecked }

        DetailTest.settle() // the list's images are in, so the next request is the favourite call
        // For both 500 and 400, the toggle flips off at once and flips back on when the error
        // arrives, and neither status starts sign-in.
        for (status in listOf(500, 400)) {
            server.failNext(status)
            fave.performClick()
            assertFalse(fave.isChecked)
            DetailTest.waitUntil("the revert after $status") { fave.isChecked }
        }
        assertEquals(null, shadowOf(activity).nextStartedActivityForResult)

        // An unknown token draws a 401, which reverts the toggle and starts an activity for result
        // with request code 305, the same code the report test waits on for sign-in.
        SPManager.token = "unknown"
        fave.performClick()
        DetailTest.waitUntil("the revert after 401") { fave.isChecked }
        assertEquals(305, shadowOf(activity).nextStartedActivityForResult.requestCode)
    }

    @Test
    fun addToPlaylistNeedsSignInAndAReward() {
        val activity = DetailTest.open(server, InnerWallpaperActivity::class.java, 3)
        DetailTest.waitUntil("the detail") { activity.v<View>(ViewIds.copyright_box).visibility == View.VISIBLE }
        // downloaded first, so the playlist takes the file already there
        activity.v<View>(ViewIds.downloadWallpaper).performClick()
        DetailTest.waitUntil("the download") { activity.v<View>(ViewIds.setwall).visibility == View.VISIBLE }
        // Signed out, the playlist button starts the request-code-305 activity instead of showing
        // a reward.
        activity.v<View>(ViewIds.playlist).performClick()
        assertEquals(305, shadowOf(activity).nextStartedActivityForResult.requestCode)

        DetailTest.signIn()
        // playlisttext triggers the same add. With no fill, the toast appears and the server
        // playlist stays empty.
        activity.v<View>(ViewIds.playlisttext).performClick()
        DetailTest.waitUntil("the no-fill answer") { ShadowToast.getTextOfLatestToast() == "no video received!" }
        DetailTest.settle()
        assertEquals(0, RetrofitBuilder.getWebApi().getPlayList().blockingFirst().data.wallpapers_count)

        // With an earned reward the add goes through, the row lands in Room, and the server
        // playlist holds id 3.
        TestHook.fillNextRewardedVideo(true)
        activity.v<View>(ViewIds.playlist).performClick()
        val dao = WallCraftDatabase.getDatabase().wallCraftDao()
        // Polled because the Room row is written asynchronously after the click.
        DetailTest.waitUntil("the playlist file") { dao.getDownloads().any { it.id == 3 } }
        assertEquals("added to PlayList", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(3), RetrofitBuilder.getWebApi().getPlayList().blockingFirst().data.wallpapers.map { it.id })
        assertTrue(File(WallpaperFileCache.getDownloadsDir(), "o3.png").exists())
    }

    @Test
    fun morePanelReportShareAndAuthorLink() {
        val activity = DetailTest.open(server, InnerWallpaperActivity::class.java, 1)
        DetailTest.waitUntil("the detail") { activity.v<View>(ViewIds.copyright_box).visibility == View.VISIBLE }
        val more = activity.v<View>(ViewIds.more)
        // The first click expands lin_mores with an animation on more, the second collapses it,
        // and the third opens it again for the steps below.
        more.performClick()
        assertEquals(View.VISIBLE, activity.v<View>(ViewIds.lin_mores).visibility)
        assertTrue(activity.isMoreExpanded)
        assertTrue(more.animation != null)
        more.performClick()
        assertFalse(activity.isMoreExpanded)
        more.performClick()

        // report: signed out the server answers 401, the dialog stays and sign-in starts
        activity.v<View>(ViewIds.report).performClick()
        // Takes the dialog shown last, which is the report form opened by the click above.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<RadioButton>(ViewIds.offensive).isChecked = true
        dialog.findViewById<EditText>(ViewIds.desc).setText("not nice")
        dialog.findViewById<View>(ViewIds.send).performClick()
        // The 401 starts the request-code-305 activity while the dialog stays open, so the same
        // filled-in report can be sent again after signIn.
        DetailTest.waitUntil("sign-in") { shadowOf(activity).nextStartedActivityForResult?.requestCode == 305 }
        assertTrue(dialog.isShowing)
        DetailTest.signIn()
        dialog.findViewById<View>(ViewIds.send).performClick()
        // A successful send closes the dialog and shows a toast.
        DetailTest.waitUntil("the report") { !dialog.isShowing }
        assertEquals("report send", ShadowToast.getTextOfLatestToast())

        activity.v<View>(ViewIds.share).performClick()
        val share = DetailTest.chosen(shadowOf(activity).nextStartedActivity)
        assertEquals(Intent.ACTION_SEND, share.action)
        // The shared text is the preview URL the screen was opened with.
        assertEquals(server.baseUrl() + "media/p1.png", share.getStringExtra(Intent.EXTRA_TEXT))

        // Tapping the author box opens the author's link with ACTION_VIEW.
        activity.v<View>(ViewIds.copyright_box).performClick()
        val author = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, author.action)
        assertEquals("https://example.com/authors/ana-lima", author.dataString)
    }

    @Test
    fun detailErrorsShowTheStateLayout() {
        // Id 999 is unknown to the server, so not found shows the state layout with actionBtn
        // hidden.
        val missing = DetailTest.open(server, InnerWallpaperActivity::class.java, 999)
        val state = missing.v<StateLayout>(ViewIds.stateLayout)
        DetailTest.waitUntil("not found") { state.visibility == View.VISIBLE }
        assertEquals("Ooops...Original Preview is Not Available ", missing.v<AppCompatTextView>(ViewIds.textLayout).text.toString())
        assertEquals(View.GONE, missing.v<View>(ViewIds.actionBtn).visibility)

        // the detail call (300 ms after the start, after the preview image) fails
        val failed = DetailTest.open(server, InnerWallpaperActivity::class.java, 1)
        // Plain idle in a real-time loop until the preview image is set, so failNext is armed
        // after that image request and falls on the detail call.
        val t = System.currentTimeMillis()
        while (failed.v<ImageView>(ViewIds.bigWallpaper).drawable == null && System.currentTimeMillis() - t < 20_000) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        server.failNext(500)
        DetailTest.waitUntil("the error") { failed.v<View>(ViewIds.stateLayout).visibility == View.VISIBLE }
        // A server error, unlike not found, shows actionBtn.
        assertEquals(View.VISIBLE, failed.v<View>(ViewIds.actionBtn).visibility)
        // isBusy is false again once the error is shown.
        assertFalse(failed.viewModel.isBusy)
    }
}

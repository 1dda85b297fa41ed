/*
 * Drives the live wallpaper detail screen under Robolectric against a local BackendServer. Each
 * test opens the screen through openPlaying, which readies the download target and waits until the
 * TextureVideoView is prepared. The tests then check the labels, playback, the favourite toggle,
 * the more panel and the reward-gated set action. setUp and tearDown delegate to DetailTest, so
 * every test gets a fresh server and ends with it torn down. State kept in SPManager and TestHook
 * outlives one activity, so a test sets what it depends on before it acts.
 */
package detail

import android.app.WallpaperManager
import android.content.Intent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.AppCompatToggleButton
import ads.wallpaper.WallpaperFileCache
import app.databinding.ViewIds
import app.wallpaper.ui.ReportDialog
import com.alleria.wallcraft.data.sp.SPManager
import com.alleria.wallcraft.live.LiveDetailActivity
import com.alleria.wallcraft.utils.TextureVideoView
import com.google.android.gms.ads.TestHook
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.BackendServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LiveDetailTest {

    /**
     * Recreated for every test in setUp; it is lateinit, so touching it before setUp runs throws.
     */
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = DetailTest.startServer()
    }

    @After
    fun tearDown() = DetailTest.tearDown(server)

    /**
     * Shorthand so assertions read activity.v<Type>(id); the type parameter picks the cast that
     * findViewById makes.
     */
    private fun <T : View> LiveDetailActivity.v(id: Int) = findViewById<T>(id)

    /** Opens live wallpaper [id] and waits until its downloaded video plays. */
    private fun openPlaying(id: Int): LiveDetailActivity {
        // The path given to DetailTest.playable is lives/o<id>.mp4 in the parent of the downloads
        // dir, the same file the tests later expect the download to create or the set action to
        // move away; this runs before open, ahead of any playback the screen starts.
        DetailTest.playable(File(File(WallpaperFileCache.getDownloadsDir()).parentFile, "lives/o$id.mp4").canonicalPath)
        val activity = DetailTest.open(server, LiveDetailActivity::class.java, id)
        // Returning only after isPrepared lets every caller assert on the running player straight
        // away.
        DetailTest.waitUntil("the video") { activity.v<TextureVideoView>(ViewIds.videoView).isPrepared }
        return activity
    }

    @Test
    fun liveDetailDownloadsTheVideoWithProgressAndPlaysItLooped() {
        val activity = openPlaying(6)
        assertEquals("Ben Okoro", activity.v<AppCompatTextView>(ViewIds.author_txt).text.toString())
        assertEquals("7.6 k", activity.v<AppCompatTextView>(ViewIds.views_txt).text.toString())
        assertEquals(View.VISIBLE, activity.v<View>(ViewIds.copyright_box).visibility)
        assertFalse(activity.v<AppCompatToggleButton>(ViewIds.fave).isChecked)
        // The server reports 1811 bytes; whether divided by 1000000 or 1048576, that rounds to
        // 0.00 at two decimals, so both sides of the label read 0.00.
        assertEquals(1811L, activity.viewmodel.progressData.value!!.total)
        assertEquals("0.00 mb / 0.00 mb", activity.v<AppCompatTextView>(ViewIds.progressText).text.toString())
        // With the download finished, the progress overlay is hidden.
        assertEquals(View.GONE, activity.v<View>(ViewIds.rlProgress).visibility)
        assertTrue(File(File(WallpaperFileCache.getDownloadsDir()).parentFile, "lives/o6.mp4").exists())
        val video = activity.v<TextureVideoView>(ViewIds.videoView)
        assertTrue(DetailTest.player(video).isPlaying)
        assertTrue(DetailTest.player(video).isLooping)
        for (id in listOf(ViewIds.setWallpaper, ViewIds.fave, ViewIds.more)) assertEquals(View.VISIBLE, activity.v<View>(id).visibility)
        DetailTest.waitUntil("the blurred preview") { activity.v<AppCompatImageView>(ViewIds.previewImage).drawable != null }

        // Each tap on the video toggles whether the author box takes clicks: the first tap turns
        // it off and the second turns it back on.
        video.performClick()
        assertFalse(activity.v<View>(ViewIds.copyright_box).isClickable)
        video.performClick()
        assertTrue(activity.v<View>(ViewIds.copyright_box).isClickable)
    }

    @Test
    fun liveFavouriteRevertsOnFailureAndPanelOffersReportShareAndAuthor() {
        DetailTest.signIn()
        val activity = openPlaying(12)
        val fave = activity.v<AppCompatToggleButton>(ViewIds.fave)
        fave.performClick()
        // Waits on the view model's bookmark flag, so the check that follows sees the answered
        // request and not only the toggle's own flip.
        DetailTest.waitUntil("the favourite") { activity.viewmodel.wallpaperDetail.value!!.is_bookmark }
        assertTrue(fave.isChecked)
        // Drains the looper first, so the 500 queued by failNext meets the unfavourite request
        // from the next click rather than anything still pending.
        DetailTest.settle()
        server.failNext(500)
        fave.performClick()
        // The toggle flips at once, before any answer arrives; the failed request then restores it
        // to checked.
        assertFalse(fave.isChecked)
        DetailTest.waitUntil("the revert") { fave.isChecked }

        activity.v<View>(ViewIds.more).performClick()
        assertEquals(View.VISIBLE, activity.v<View>(ViewIds.lin_mores).visibility)
        activity.v<View>(ViewIds.report).performClick()
        assertTrue(ShadowDialog.getLatestDialog() is ReportDialog)
        ShadowDialog.getLatestDialog().dismiss()
        activity.v<View>(ViewIds.share).performClick()
        // DetailTest.chosen unwraps the started chooser to the share intent it carries; the shared
        // text is the server's preview URL for wallpaper 12.
        val share = DetailTest.chosen(shadowOf(activity).nextStartedActivity)
        assertEquals(server.baseUrl() + "media/p12.png", share.getStringExtra(Intent.EXTRA_TEXT))
        // A tap on the author box starts a view intent whose data is the author's page.
        activity.v<View>(ViewIds.copyright_box).performClick()
        assertEquals("https://example.com/authors/dara-novak", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun setLiveWallpaperOnlyAfterAnEarnedReward() {
        // Reset first, so the later equality checks show whether anything was stored.
        SPManager.liveVideo = ""
        val activity = openPlaying(6)
        val set = activity.v<View>(ViewIds.setWallpaper)
        // No rewarded video is filled, so the first tap ends in the no-fill toast, with nothing
        // stored and no activity started.
        set.performClick()
        DetailTest.waitUntil("the no-fill answer") { ShadowToast.getTextOfLatestToast() == "no video received!" }
        assertEquals("", SPManager.liveVideo)
        assertEquals(null, shadowOf(activity).nextStartedActivity)

        // With a filled video that earns the reward, the tap moves the video from lives/ into the
        // downloads dir, stores the moved path and opens the system live wallpaper chooser.
        TestHook.fillNextRewardedVideo(true)
        set.performClick()
        DetailTest.waitUntil("the chooser") { SPManager.liveVideo != "" }
        val moved = File(WallpaperFileCache.getDownloadsDir(), "o6.mp4")
        assertEquals(moved.canonicalPath, SPManager.liveVideo)
        assertTrue(moved.exists())
        assertFalse(File(File(WallpaperFileCache.getDownloadsDir()).parentFile, "lives/o6.mp4").exists())
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, shadowOf(activity).nextStartedActivity.action)
    }
}

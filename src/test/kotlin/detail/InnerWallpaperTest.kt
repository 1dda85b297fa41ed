package detail

import android.view.View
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
import stubserver.BackendServer

@RunWith(RobolectricTestRunner::class)
class InnerWallpaperTest {

    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = DetailTest.startServer(); org.robolectric.shadows.ShadowLog.stream = System.out
    }

    @After
    fun tearDown() = DetailTest.tearDown(server)

    private fun <T : View> InnerWallpaperActivity.v(id: Int) = findViewById<T>(id)

    private fun ids(gallery: GalleryView) = gallery.galleryAdapter!!.items.map { (it as WallPaper).id }

    @Test
    fun detailShowsAuthorViewsFavouriteAndPagedRelatedList() {
        val activity = DetailTest.open(server, InnerWallpaperActivity::class.java, 1)
        DetailTest.waitUntil("the detail") { activity.v<View>(ViewIds.copyright_box).visibility == View.VISIBLE }
        assertEquals("Ana Lima", activity.v<AppCompatTextView>(ViewIds.author_txt).text.toString())
        assertEquals("7.9 k", activity.v<AppCompatTextView>(ViewIds.views_txt).text.toString())
        assertFalse(activity.v<AppCompatToggleButton>(ViewIds.fave).isChecked)
        assertEquals(View.VISIBLE, activity.v<View>(ViewIds.downloadWallpaper).visibility)

        val gallery = activity.v<GalleryView>(ViewIds.gallery)
        DetailTest.waitUntil("the related list") { gallery.galleryAdapter!!.items.size >= 10 }
        assertEquals(View.GONE, activity.v<View>(ViewIds.loading).visibility)
        assertEquals(listOf(6, 11, 16, 21, 26, 31, 36, 41, 46, 51), ids(gallery).take(10))
        gallery.scrollToPosition(9)
        DetailTest.waitUntil("the second page") { gallery.galleryAdapter!!.items.size == 14 }
        assertEquals(listOf(56, 61, 66, 71), ids(gallery).drop(10))

        // the image toggles the panels and moves the list away, and back
        val motion = activity.v<MotionLayout>(ViewIds.motion_root)
        DetailTest.animate(motion)
        assertEquals(R.id.start, motion.currentState)
        activity.v<ImageView>(ViewIds.bigWallpaper).performClick()
        DetailTest.animate(motion)
        assertFalse(activity.v<View>(ViewIds.copyright_box).isClickable)
        assertEquals(R.id.endClick, motion.currentState)
        activity.v<ImageView>(ViewIds.bigWallpaper).performClick()
        DetailTest.animate(motion)
        assertTrue(activity.v<View>(ViewIds.copyright_box).isClickable)
        assertEquals(R.id.start, motion.currentState)

        // Back first returns the dragged-up list, then leaves
        motion.transitionToEnd()
        DetailTest.animate(motion)
        assertEquals(R.id.end, motion.currentState)
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
        DetailTest.animate(motion)
        assertEquals(R.id.start, motion.currentState)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun tappingARelatedItemOpensItsDetail() {
        val activity = DetailTest.open(server, InnerWallpaperActivity::class.java, 1)
        val gallery = activity.v<GalleryView>(ViewIds.gallery)
        DetailTest.waitUntil("the related list") { gallery.galleryAdapter!!.items.size >= 10 }
        DetailTest.settle(300)
        gallery.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val live = shadowOf(activity).nextStartedActivity
        assertEquals(LiveDetailActivity::class.java.name, live.component!!.className)
        assertEquals(6, live.getIntExtra("id", 0))
        assertEquals(server.baseUrl() + "media/p6.png", live.getStringExtra("preview"))
        gallery.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val inner = shadowOf(activity).nextStartedActivity
        assertEquals(InnerWallpaperActivity::class.java.name, inner.component!!.className)
        assertEquals(11, inner.getIntExtra("id", 0))
    }
}

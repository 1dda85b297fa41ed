package lists

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import ads.wallpaper.AdViewHolder
import app.gallery.GalleryFragment
import com.alleria.wallcraft.data.model.WallPaper
import com.alleria.wallcraft.data.sp.SPManager
import com.alleria.wallcraft.inWallpaper.InnerWallpaperActivity
import com.alleria.wallcraft.views.galery.GalleryView
import com.google.android.gms.ads.TestHook
import com.google.android.gms.ads.formats.NativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAd
import de.appbound.wallcraft.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ListAdsTest : ListsTestSupport() {

    @Test
    fun nativeAdDeliveredByTheStandInShowsAsAGridRow() {
        val tab = host(GalleryFragment.newInstance(WallPaper.NEWEST))
        val gallery = tab.requireView().findViewById<GalleryView>(R.id.gallery)
        // no fill: the first page comes without an ad
        until("first page") { gallery.count() == 10 }

        TestHook.fillNextNativeAd(UnifiedNativeAd("Install", "A game", emptyList(),
            NativeAd.Image(Uri.parse(server.baseUrl() + "media/c3.png"))))
        gallery.scrollToEnd()
        until("second page") { gallery.count() == 21 }
        assertTrue(gallery.galleryAdapter!!.items[10] is UnifiedNativeAd)
        assertIds(75 downTo 56, gallery)

        gallery.scrollToPosition(10)
        settle()
        val row = gallery.findViewHolderForAdapterPosition(10) as AdViewHolder
        assertEquals(listOf("Install", "A game"),
            listOf(R.id.cta, R.id.bodyText).map { row.itemView.findViewById<TextView>(it).text.toString() })
    }

    private fun openDetail() = Robolectric.buildActivity(InnerWallpaperActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), InnerWallpaperActivity::class.java)
            .putExtra("id", 75).putExtra("preview", server.baseUrl() + "media/p75.png")).setup()

    @Test
    fun everyFifteenthDetailAsksForAnInterstitialShownOnlyWhenDelivered() {
        SPManager.wallpaperIndex = 13
        openDetail()
        settle()
        assertEquals(14, SPManager.wallpaperIndex)
        openDetail()
        settle()
        // the 15th: asked for, no fill, nothing shown; the count starts again
        assertEquals(listOf(0, 0), listOf(SPManager.wallpaperIndex, TestHook.interstitialsShown))

        SPManager.wallpaperIndex = 14
        TestHook.fillNextInterstitial()
        openDetail()
        until("interstitial shown") { TestHook.interstitialsShown == 1 }
    }
}

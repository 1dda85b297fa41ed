/*
 * Covers ad handling: native ads inserted into the gallery, the AdManager cache when requests and
 * refills interleave, and the interstitial counter kept in SPManager.wallpaperIndex. TestHook
 * decides whether the next native, rewarded or interstitial request is filled. ListsTestSupport
 * resets the hook and empties AdManager.loadedAds before each test, so no ad carries over between
 * tests. Results are read from the gallery adapter's items and from the counts the hook keeps.
 */
package lists

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import ads.wallpaper.AdManager
import ads.wallpaper.AdViewHolder
import androidx.recyclerview.widget.RecyclerView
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
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ListAdsTest : ListsTestSupport() {

    @Test
    fun nativeAdDeliveredByTheStandInShowsAsAGridRow() {
        val tab = host(GalleryFragment.newInstance(WallPaper.NEWEST))
        val gallery = tab.requireView().findViewById<GalleryView>(R.id.gallery)
        // no fill: the first page comes without an ad
        until("first page") { gallery.count() == 10 }
        // From here on the observer counts every inserted row, ad rows included.
        var announced = 0
        gallery.galleryAdapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { announced += itemCount }
        })

        // Filling the next native ad before the scroll means the page-2 load comes back with it.
        TestHook.fillNextNativeAd(UnifiedNativeAd("Install", "A game", emptyList(),
            NativeAd.Image(Uri.parse(server.baseUrl() + "media/c3.png"))))
        gallery.scrollToEnd()
        // 21 = 10 first-page rows + 1 ad + 10 second-page rows.
        until("second page") { gallery.count() == 21 }
        // the ad row is announced as well as the page after it
        assertEquals(11, announced)
        // The ad sits at index 10, right after the first page; assertIds ignores it because ids()
        // keeps only WallPaper items, leaving 75 down to 56.
        assertTrue(gallery.galleryAdapter!!.items[10] is UnifiedNativeAd)
        assertIds(75 downTo 56, gallery)

        gallery.scrollToPosition(10)
        settle()
        // The ad row must be scrolled into view and laid out before its holder can be cast to
        // AdViewHolder.
        val row = gallery.findViewHolderForAdapterPosition(10) as AdViewHolder
        assertEquals(listOf("Install", "A game"),
            listOf(R.id.cta, R.id.bodyText).map { row.itemView.findViewById<TextView>(it).text.toString() })

        // a recycled row that showed an ad without them shows them again
        row.bindAd(UnifiedNativeAd(null, null, emptyList(), null))
        row.bindAd(UnifiedNativeAd("Install", "A game", emptyList(), null))
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), listOf(R.id.cta, R.id.bodyText).map { row.itemView.findViewById<View>(it).visibility })
    }

    @Test
    fun anUncachedRequestGetsItsAdWhenTheRefillLandsFirst() {
        // The main looper is stepped one task at a time, so the order in which ads land is
        // controlled exactly.
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        val got = mutableListOf<String>()
        TestHook.fillNextNativeAd(UnifiedNativeAd("first", null, emptyList(), null))
        // Served by the filled first ad once its task runs.
        AdManager.loadAd({ got.add(it.callToAction) }, {}, false)
        looper.runOneTask()
        // the first ad went to its caller and a refill is on its way; a second request meets an empty cache
        AdManager.loadAd({ got.add(it.callToAction) }, {}, false)
        // The refill lands before the second request's own load; the assertions show that the
        // waiting caller still gets the second ad and the refill stays cached in loadedAds.
        TestHook.fillNextNativeAd(UnifiedNativeAd("refill", null, emptyList(), null))
        looper.runOneTask()
        TestHook.fillNextNativeAd(UnifiedNativeAd("second", null, emptyList(), null))
        looper.runOneTask()
        assertEquals(listOf("first", "second"), got)
        assertEquals(listOf("refill"), AdManager.loadedAds.map { it.callToAction })
    }

    private fun openDetail() = Robolectric.buildActivity(InnerWallpaperActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), InnerWallpaperActivity::class.java)
            .putExtra("id", 75).putExtra("preview", server.baseUrl() + "media/p75.png")).setup()

    @Test
    fun everyFifteenthDetailAsksForAnInterstitialShownOnlyWhenDelivered() {
        // Starting at 13 means two openings reach the 15th.
        SPManager.wallpaperIndex = 13
        openDetail()
        settle()
        // Each opening adds one, so 13 becomes 14.
        assertEquals(14, SPManager.wallpaperIndex)
        openDetail()
        settle()
        // the 15th: asked for, no fill, nothing shown; the count starts again
        assertEquals(listOf(0, 0), listOf(SPManager.wallpaperIndex, TestHook.interstitialsShown))

        // Starting again at 14 with a filled interstitial, the next opening is the 15th and shows
        // it.
        SPManager.wallpaperIndex = 14
        TestHook.fillNextInterstitial()
        openDetail()
        until("interstitial shown") { TestHook.interstitialsShown == 1 }
    }
}

/*
 * Covers the wallpaper gallery tabs that GalleryFragment.newInstance builds for a list type. It
 * checks paging and pull-to-refresh in the newest tab, the live badges and the live detail target,
 * and a view model kept across recreation. It also checks the first-page error, empty and 400
 * states.
 */
package lists

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.gallery.GalleryFragment
import com.alleria.wallcraft.data.model.WallPaper
import com.alleria.wallcraft.views.galery.GalleryView
import de.appbound.wallcraft.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WallpaperTabsTest : ListsTestSupport() {

    /**
     * Looked up on each access, because recreation replaces the view.
     */
    private val GalleryFragment.gallery get() = requireView().findViewById<GalleryView>(R.id.gallery)

    @Test
    fun newestTabPagesRefreshesAndOpensDetail() {
        val tab = host(GalleryFragment.newInstance(WallPaper.NEWEST))
        until("first page") { tab.gallery.count() == 10 }
        assertEquals(View.GONE, tab.requireView().findViewById<View>(R.id.progress).visibility)
        // Newest comes in falling id order: 75 to 66, then 75 to 56 once page 2 arrives.
        assertIds(75 downTo 66, tab.gallery)

        tab.gallery.scrollToEnd()
        until("second page") { tab.gallery.count() == 20 }
        assertIds(75 downTo 56, tab.gallery)

        tab.gallery.scrollToPosition(0)
        val swipe = tab.requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
        // Setting isRefreshing from code does not notify the listener, so the private mListener is
        // read by reflection and called the way a swipe would call it.
        swipe.isRefreshing = true
        SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .let { (it.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh() }
        // A refresh reloads page 1, dropping from 20 rows back to 10, and clears the spinner.
        until("refreshed first page") { tab.gallery.count() == 10 && !swipe.isRefreshing }
        assertIds(75 downTo 66, tab.gallery)

        tab.gallery.clickRow(1)
        assertEquals("InnerWallpaperActivity id=74 preview=media/p74.png", tab.requireActivity().opened())
    }

    @Test
    fun liveTabShowsBadgesAndOpensLiveDetail() {
        val tab = host(GalleryFragment.newInstance(WallPaper.LIVE))
        until("live page") { tab.gallery.count() == 10 }
        // The live list steps by 6: 72, 66 and so on down to 18, ten rows.
        assertIds(72 downTo 18 step 6, tab.gallery)
        tab.gallery.clickRow(0)
        // 72 is a VIP one (item_preview_live row), 66 a free one (item_preview row): both carry the live badge
        assertEquals(View.VISIBLE, tab.gallery.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.live).visibility)
        assertEquals(View.VISIBLE, tab.gallery.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.livee).visibility)
        // A live item opens LiveDetailActivity rather than the still-image detail.
        assertEquals("LiveDetailActivity id=72 preview=media/p72.png", tab.requireActivity().opened())
    }

    @Test
    fun tabStillPagesAfterItsScreenIsRecreated() {
        val tab = host(GalleryFragment.newInstance(WallPaper.NEWEST))
        until("first page") { tab.gallery.count() == 10 }
        // a rotation: new fragment, same view model
        hostActivity.recreate()
        val again = hostActivity.get().supportFragmentManager.fragments.single() as GalleryFragment
        assertSame(tab.viewModel, again.viewModel)
        // the recreated tab shows the kept first page and, as it starts, asks for the next one
        until("next page") { again.gallery.count() == 20 }
        assertIds(75 downTo 56, again.gallery)
    }

    @Test
    fun firstPageStatesAndRetry() {
        noImages()
        server.failNext(500)
        val failed = host(GalleryFragment.newInstance(WallPaper.POPULAR))
        until("error state") { failed.requireView().state().visibility == View.VISIBLE }
        assertEquals("Sorry,There Has Been a Problem... +retry", failed.requireView().state().shown())
        failed.requireView().state().retry()
        until("page after retry") { failed.gallery.count() == 10 }
        assertEquals("hidden", failed.requireView().state().shown())
        // Popular comes in the server's own order, not sorted by id.
        assertEquals(listOf(34, 68, 5, 39, 73, 10, 44, 15, 49, 20), failed.gallery.ids())

        server.failNext(404)
        val empty = host(GalleryFragment.newInstance(WallPaper.NEWEST))
        until("empty state") { empty.requireView().state().visibility == View.VISIBLE }
        assertEquals("Nothing Found", empty.requireView().state().shown())

        // a 400 with a "message" entry shows the error state with retry, and lets paging go on
        server.failNext(400)
        val invalid = host(GalleryFragment.newInstance(WallPaper.NEWEST))
        // The outcome is checked once the answer is in, so this waits on isLoading rather than on
        // a row count.
        until("validation answer") { !invalid.viewModel.isLoading }
        assertEquals(View.VISIBLE, invalid.requireView().state().visibility)
        // The swipe spinner is not left running after the failed load.
        assertFalse(invalid.requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing)
    }
}

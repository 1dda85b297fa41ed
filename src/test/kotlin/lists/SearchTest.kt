/*
 * Exercises the tag search fragment: a first-page error with retry, paging, an empty result, a new
 * search replacing the list, and a search whose answer arrives while the fragment is detached.
 */
package lists

import android.view.View
import app.search.SearchFragment
import com.alleria.wallcraft.views.galery.GalleryView
import de.appbound.wallcraft.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchTest : ListsTestSupport() {

    @Test
    fun searchByTagPagesShowsStatesAndOpensDetail() {
        noImages()
        // With image loads paused, the 500 meets the first search request.
        server.failNext(500)
        val search = host(SearchFragment.newInstance("nature"))
        val gallery = search.requireView().findViewById<GalleryView>(R.id.gallery)
        val state = search.requireView().state()
        until("error state") { state.visibility == View.VISIBLE }
        assertEquals("Sorry,There Has Been a Problem... +retry", state.shown())
        state.retry()
        until("results") { gallery.count() == 10 }
        assertEquals(View.GONE, search.requireView().findViewById<View>(R.id.progress).visibility)
        gallery.scrollToEnd()
        until("second page") { gallery.count() == 15 }
        // Fifteen ids across two pages, 71 down to 1 in steps of 5.
        assertIds(71 downTo 1 step 5, gallery)

        // startSearch replaces the list within the same fragment; a query with no matches shows
        // the empty state.
        search.startSearch("nothing-like-this")
        until("empty state") { state.visibility == View.VISIBLE }
        assertEquals("Nothing Found", state.shown())

        search.startSearch("Sunset")
        until("new results") { gallery.count() == 8 }
        assertEquals("hidden", state.shown())
        // Sunset matches eight ids, 71 down to 1 in steps of 10, so row 1 is 61.
        assertIds(71 downTo 1 step 10, gallery)
        gallery.clickRow(1)
        assertEquals("InnerWallpaperActivity id=61 preview=media/p61.png", search.requireActivity().opened())
    }

    @Test
    fun anAnswerArrivingWhileTheViewIsGoneWaitsForItsReturn() {
        val search = host(SearchFragment.newInstance("nature"))
        until("results") { search.requireView().findViewById<GalleryView>(R.id.gallery).count() == 10 }
        search.startSearch("Sunset")
        // Detached between the request and its answer, so the answer arrives with no view to show
        // it in.
        search.parentFragmentManager.beginTransaction().detach(search).commitNow()
        until("the answer") { !search.viewModel.isLoading }
        search.parentFragmentManager.beginTransaction().attach(search).commitNow()
        val gallery = search.requireView().findViewById<GalleryView>(R.id.gallery)
        // The rebuilt view shows the answer that arrived while the fragment was detached.
        until("results again") { gallery.count() == 8 }
        assertIds(71 downTo 1 step 10, gallery)
    }
}

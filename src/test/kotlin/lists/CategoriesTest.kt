/*
 * Checks the category tab and the screen for a single category against a local BackendServer, with
 * ListsTestSupport supplying hosting, waiting and row access. The tab is hosted in a plain
 * activity and judged by its RecyclerView's item count, its first title, the StateLayout text and
 * the intent a row tap starts. The category screen is built from an intent carrying id, preview
 * and title. Error and empty states come from making the server answer the next request with 500
 * or 404. Image loads are paused first, so that answer lands on the list request.
 */
package lists

import android.content.Intent
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.category.CategoryAdapter
import app.category.CategoryFragment
import com.alleria.wallcraft.category.InnerCategoryActivity
import com.alleria.wallcraft.views.galery.GalleryView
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
class CategoriesTest : ListsTestSupport() {

    /**
     * Looked up on each access, because detaching and attaching the fragment replaces its view.
     */
    private val CategoryFragment.cats get() = requireView().findViewById<RecyclerView>(R.id.cats)

    /**
     * Casts to CategoryViewHolder, so the row must already be laid out; a missing holder throws.
     */
    private fun CategoryFragment.title(position: Int) =
        (cats.findViewHolderForAdapterPosition(position) as CategoryAdapter.CategoryViewHolder).binding.title.text.toString()

    @Test
    fun categoriesTabListsPagesAndOpensCategory() {
        val tab = host(CategoryFragment.newInstance())
        // The first page holds five categories.
        until("categories") { tab.cats.count() == 5 }
        assertEquals(View.VISIBLE, tab.cats.visibility)
        assertEquals("Nature", tab.title(0))

        // reaching the bottom asks for page 2 (the server has none: the list stays as it is)
        var loadingAtBottom = false
        tab.cats.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // The loading flag is read only once the scroll comes to rest, after a post, so it
            // shows whether reaching the bottom started a page request.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // posted: the app's own listener runs after this one
                if (newState == RecyclerView.SCROLL_STATE_IDLE) recyclerView.post { loadingAtBottom = tab.viewModel.isLoading }
            }
        })
        // 5000 px is far more than five rows need, so the scroll ends at the bottom.
        tab.cats.smoothScrollBy(0, 5000)
        until("bottom reached") { loadingAtBottom }
        until("page 2 answered") { !tab.viewModel.isLoading }
        // Page 2 comes back with nothing, so the count stays at 5 and neither the empty nor the
        // error state appears.
        assertEquals(5, tab.cats.count())
        assertEquals("hidden", tab.requireView().state().shown())

        // Row 1 is City; its tap carries id 2, the c2.png preview URL and the title.
        tab.cats.clickRow(1)
        val intent = shadowOf(tab.requireActivity()).nextStartedActivity
        assertEquals(InnerCategoryActivity::class.java.name, intent.component!!.className)
        assertEquals(listOf(2, server.baseUrl() + "media/c2.png", "City"),
            listOf(intent.getIntExtra("id", -1), intent.getStringExtra("preview"), intent.getStringExtra("title")))
    }

    @Test
    fun categoriesTabStates() {
        noImages()
        server.failNext(500)
        val failed = host(CategoryFragment.newInstance())
        until("error state") { failed.requireView().state().visibility == View.VISIBLE }
        assertEquals("Sorry,There Has Been a Problem... +retry", failed.requireView().state().shown())
        // The 500 has already been used up, so the retry gets the five categories.
        failed.requireView().state().retry()
        until("categories after retry") { failed.cats.count() == 5 }
        assertEquals("hidden", failed.requireView().state().shown())

        // A 404 on the first page shows the empty state, with no retry button.
        server.failNext(404)
        val empty = host(CategoryFragment.newInstance())
        until("empty state") { empty.requireView().state().visibility == View.VISIBLE }
        assertEquals("Nothing Found", empty.requireView().state().shown())
    }

    @Test
    fun categoriesTabShowsItsListOnceWhenItsViewComesBack() {
        noImages()
        server.failNext(500)
        val tab = host(CategoryFragment.newInstance())
        until("error state") { tab.requireView().state().visibility == View.VISIBLE }
        // Detaching and then attaching destroys and rebuilds the fragment's view, while the
        // fragment and its view model stay.
        fun again() {
            tab.parentFragmentManager.beginTransaction().detach(tab).commitNow()
            tab.parentFragmentManager.beginTransaction().attach(tab).commitNow()
        }
        // The view rebuilt after the error loads the list.
        again()
        until("categories") { tab.cats.count() > 0 }
        settle()
        // Still 5 after settling, so the held list is not added a second time.
        assertEquals(5, tab.cats.count())
        // A second rebuild has to show the same five rows again from what is already held.
        again()
        until("categories shown again") { tab.cats.count() == 5 && tab.cats.visibility == View.VISIBLE }
        assertEquals("Nature", tab.title(0))
    }

    /**
     * Opens the screen for category 1, Nature, with the same extras a tap on the tab's first row
     * carries.
     */
    private fun openCategory(): InnerCategoryActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), InnerCategoryActivity::class.java)
            .putExtra("id", 1).putExtra("preview", server.baseUrl() + "media/c1.png").putExtra("title", "Nature")
        return Robolectric.buildActivity(InnerCategoryActivity::class.java, intent).setup().get()
    }

    @Test
    fun categoryScreenShowsPagesRetriesAndGoesBack() {
        noImages()
        val screen = openCategory()
        val gallery = screen.findViewById<GalleryView>(R.id.gallery)
        // The first page holds ten wallpapers, ids 71, 66 and so on down to 26 in steps of 5.
        until("first page") { gallery.count() == 10 }
        assertEquals("Nature", screen.findViewById<AppCompatTextView>(R.id.toolbar_title).text.toString())
        assertIds(71 downTo 26 step 5, gallery)

        // a failed later page shows nothing, and scrolling asks for it again
        server.failNext(500)
        // The 500 meets the page-2 request; the page is dropped and the count stays at ten.
        gallery.scrollToEnd()
        until("failed page 2") { !screen.viewModel.isLoading() }
        assertEquals(10, gallery.count())
        // Scrolling away and back to the end asks for page 2 again, which now arrives with five
        // more ids, 21 down to 1, for fifteen in all.
        gallery.scrollToPosition(0)
        settle()
        gallery.scrollToEnd()
        until("page 2") { gallery.count() == 15 }
        assertIds(71 downTo 1 step 5, gallery)

        gallery.clickRow(0)
        assertEquals("InnerWallpaperActivity id=71 preview=media/p71.png", screen.opened())
        // Back finishes the screen and sets the close animation as its exit transition.
        screen.onBackPressed()
        assertTrue(screen.isFinishing)
        assertEquals(R.anim.activity_close, shadowOf(screen).pendingTransitionExitAnimationResourceId)
    }

    @Test
    fun categoryScreenErrorRetryAndEmpty() {
        noImages()
        server.failNext(500)
        val screen = openCategory()
        // An activity has no fragment view to search, so the state layout is found through the
        // window's decor view.
        until("error state") { screen.window.decorView.state().visibility == View.VISIBLE }
        assertEquals("Sorry,There Has Been a Problem... +retry", screen.window.decorView.state().shown())
        screen.window.decorView.state().retry()
        until("first page after retry") { screen.findViewById<GalleryView>(R.id.gallery).count() == 10 }
        assertEquals(View.GONE, screen.window.decorView.state().visibility)

        server.failNext(404)
        val empty = openCategory()
        until("empty state") { empty.window.decorView.state().visibility == View.VISIBLE }
        assertEquals("Nothing Found", empty.window.decorView.state().shown())
    }
}

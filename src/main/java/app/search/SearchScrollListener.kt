/*
 * Endless-scroll listener that requests the next results page for the current tag and reports the
 * view model's isLoading flag to the base listener.
 */
package app.search

import androidx.recyclerview.widget.LinearLayoutManager
import wallpaper.gallery.EndlessScrollListener

class SearchScrollListener(private val fragment: SearchFragment, manager: LinearLayoutManager) :
        EndlessScrollListener(manager) {

    override fun isLoading(): Boolean = fragment.viewModel.isLoading

    override fun loadMore() {
        fragment.viewModel.search(fragment.searchTag, false)
    }
}

/*
 * Connects scroll paging to the view model: the loading state comes from its isLoading flag, and
 * loadMore requests the stored page without a reset.
 */
package app.favorites

import androidx.recyclerview.widget.LinearLayoutManager
import wallpaper.gallery.EndlessScrollListener

class FavoritesPagingListener(
    private val fragment: FavoritesFragment,
    llm: LinearLayoutManager
    ) : EndlessScrollListener(llm) {
        override fun isLoading(): Boolean = fragment.viewModel.isLoading

        override fun loadMore() {
            fragment.viewModel.loadFavorites()
        }
    }

/*
 * Success callback that shows the first page as a fresh list and later pages as appends. It then
 * advances the page and clears isLoading. For example, page 1 refreshes and the page becomes 2.
 * list!! throws on a null response.
 */
package app.search

import app.gallery.GalleryViewModel.GalleryState
import com.alleria.wallcraft.data.model.WallPaper

class SearchSuccess (private val viewModel: SearchViewModel) : (List<WallPaper>?)->Unit {
    override fun invoke(list: List<WallPaper>?) {
        if (viewModel.page <= 1)
            viewModel.callback?.showList(GalleryState.refreshState(list!!))
        else
            viewModel.callback?.showList(GalleryState.appendState(list!!))
        viewModel.page = viewModel.page + 1
        viewModel.isLoading = false
    }
}

/*
 * Success callback for a page request: page 1 or lower publishes a refresh state, later pages an
 * append state. The counter then advances, so after page 1 the next result appends.
 */
package app.category

import app.gallery.GalleryViewModel.GalleryState
import com.alleria.wallcraft.data.model.WallPaper

class PageLoadedHandler(
    private val viewModel: CategoryWallpapersViewModel
) : (List<WallPaper>?) -> Unit {

    fun onPageLoaded(list: List<WallPaper>?) {
        if (viewModel.getPage() <= 1)
            viewModel.getWallpapers().value = GalleryState.refreshState(list!!)
        else
            viewModel.getWallpapers().value = GalleryState.appendState(list!!)

        viewModel.setPage(viewModel.getPage() + 1)
    }

    override fun invoke(list: List<WallPaper>?) {
        onPageLoaded(list)
    }
}

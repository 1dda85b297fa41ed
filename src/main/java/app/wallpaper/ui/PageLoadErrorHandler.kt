package app.wallpaper.ui

import app.gallery.GalleryViewModel.GalleryState
import com.alleria.wallcraft.data.remote.util.ApiError

/**
 * Handles a page-load error: if the current page is the first page, sets
 * the state to loadingType().
 */
class PageLoadErrorHandler(private val viewModel: WallpaperDetailViewModel) : (ApiError) -> Unit {

    fun handleLoadError(e: ApiError) {
        // Only page 1 or below changes state; errors on later pages leave the shown list
        // untouched.
        if (viewModel.page <= 1) {
            viewModel.relatedLiveData.postValue(GalleryState.loadingState())
        }
    }

    override fun invoke(e: ApiError) = handleLoadError(e)
}

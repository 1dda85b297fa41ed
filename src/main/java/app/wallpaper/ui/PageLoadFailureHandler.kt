/*
 * Error callback for the related list of WallpaperDetailViewModel; it uses postValue, so it may
 * run on any thread.
 */
package app.wallpaper.ui

import app.gallery.GalleryViewModel.GalleryState
import com.alleria.wallcraft.data.remote.util.ApiError

/**
 * Handles a page-load error: if the current page is the first page, sets
 * the state to emptyType().
 */
class PageLoadFailureHandler(private val viewModel: WallpaperDetailViewModel) : (ApiError) -> Unit {

    fun handleLoadError(e: ApiError) {
        // Same first-page rule as PageLoadErrorHandler, but the state set is emptyType instead of
        // loadingType.
        if (viewModel.page <= 1) {
            // Example: page 0 or 1 posts emptyState(), while on page 2 nothing is posted and the
            // list that is shown stays.
            viewModel.relatedLiveData.postValue(GalleryState.emptyState())
        }
    }

    override fun invoke(e: ApiError) = handleLoadError(e)
}

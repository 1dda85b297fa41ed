/*
 * Drives paging from list scrolling by reporting the view model's busy flag and loading more
 * through the activity's loadDetails.
 */
package app.wallpaper.ui

import androidx.recyclerview.widget.LinearLayoutManager
import wallpaper.gallery.EndlessScrollListener
import com.alleria.wallcraft.inWallpaper.InnerWallpaperActivity

/** Infinite-scroll listener for the related wallpapers gallery. */
class InfiniteScrollListener(
    private val activity: InnerWallpaperActivity,
    manager: LinearLayoutManager,
) : EndlessScrollListener(manager) {
    /**
     * PageStateObserver resets isBusy to false after every gallery state.
     */
    override fun isLoading() = activity.viewModel.isBusy
    override fun loadMore() = activity.loadDetails()
}

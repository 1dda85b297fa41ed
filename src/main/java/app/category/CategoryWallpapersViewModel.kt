/*
 * Loads one category's wallpapers a page at a time. loadPage requests the current page and hands
 * the view model itself to the result handlers, which read and change page, loading, callback and
 * the wallpapers LiveData through the accessors here. Set the callback before loading, or
 * first-page problems are lost. loadPage neither checks nor sets loading; callers manage it with
 * isLoading and setLoading.
 */
package app.category

import ads.wallpaper.SchedulerProvider
import ads.wallpaper.subscribeBy
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.gallery.GalleryViewModel.GalleryState
import com.alleria.wallcraft.data.CategoryDataSource
import com.alleria.wallcraft.data.remote.util.ApiValidation

class CategoryWallpapersViewModel(
    private val repository: CategoryDataSource
) : ViewModel() {

    /**
     * Receives first-page problems from the handlers; validations may be null.
     */
    interface CategoryLoadCallback {
        fun onFirstPageError()
        fun onFirstPageFailure()
        fun onValidationErrors(validations: List<ApiValidation>?)
    }

    /**
     * Nullable, so first-page errors are dropped silently when no callback is set.
     */
    private var callback: CategoryLoadCallback? = null
    /**
     * Next page to request, starting at 1; only PageLoadedHandler advances it, after a successful
     * load.
     */
    private var page = 1
    private var loading: Boolean = false
    /**
     * Exposed as MutableLiveData, so the handlers can publish new gallery states from outside this
     * class.
     */
    private val wallpapers = MutableLiveData<GalleryState>()

    fun setCallback(callback: CategoryLoadCallback) {
        this.callback = callback
    }

    fun setLoading(value: Boolean) {
        loading = value
    }

    /**
     * Fetches on the IO scheduler and delivers on the main thread; validation errors go to
     * ViewModelErrorHandler, other outcomes to the page handlers.
     */
    fun loadPage(categoryId: Int) {
        // Uses page as it is when called, so reset it with setPage(1) before reloading from the
        // start.
        repository.getWallpapers(categoryId, page)
                .subscribeOn(SchedulerProvider.ioScheduler())
                .observeOn(SchedulerProvider.mainThreadScheduler()).subscribeBy(
            PageLoadedHandler(this),
            FirstPageErrorHandler(this),
            FirstPageFailureHandler(this),
            onBadRequest = ViewModelErrorHandler(this)
        )
    }

    fun setPage(value: Int) {
        page = value
    }

    fun getCallback(): CategoryLoadCallback? = callback
    fun getPage(): Int = page
    fun getWallpapers(): MutableLiveData<GalleryState> = wallpapers
    fun isLoading(): Boolean = loading
}

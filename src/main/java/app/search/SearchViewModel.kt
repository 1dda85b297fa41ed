/*
 * Holds search paging state, runs searches through the repository and delivers results to a
 * SearchCallback. search marks loading and fetches the current page on the io scheduler, with
 * results observed on the main thread. It hands the outcomes to the Search* callbacks;
 * SearchSuccess then advances the page and clears isLoading.
 */
package app.search

import ads.wallpaper.SchedulerProvider
import ads.wallpaper.subscribeBy
import androidx.lifecycle.ViewModel
import app.gallery.GalleryViewModel.GalleryState
import com.alleria.wallcraft.data.SearchDataSource
import io.reactivex.disposables.CompositeDisposable

class SearchViewModel(private val repository: SearchDataSource) : ViewModel() {

    interface SearchCallback {
        fun showEmpty()
        fun showList(data: GalleryState)
        fun showError()
    }

    val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Next page to request; SearchSuccess increments it after each delivered page.
     */
    var page = 1
    var isLoading = false
    var callback: SearchCallback? = null


    override fun onCleared() {
        super.onCleared()
        // Cancels outstanding searches when the view model is destroyed.
        disposables.clear()
    }


    fun search(tag: String, isnew: Boolean = false) {
        isLoading = true
        if (isnew) {
            page = 1
            // A new search drops the answer still due for the previous one, so it can't take page 1.
            disposables.clear()
        }
        repository.getSearch(tag, page)
                .observeOn(SchedulerProvider.mainThreadScheduler())
                .subscribeOn(SchedulerProvider.ioScheduler())
                .subscribeBy(
                        onFailure = SearchFailure(this),
                        onResponse = SearchSuccess(this),
                        onNotFound = SearchNotFound(this),
                        onSubscribe = SearchDisposable(this)
                )
    }

}

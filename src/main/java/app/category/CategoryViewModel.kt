/*
 * Loads categories page by page from the data source on the io scheduler and delivers results on
 * the main thread. A success is posted to categoriesLiveData and advances page. Failures, empty
 * results and bad requests reach the callback only while page is at most 1, so later pages fail
 * silently. isLoading covers each request so ScrollLoadListener does not start overlapping loads.
 */
package app.category

import ads.wallpaper.Resource
import ads.wallpaper.SchedulerProvider
import ads.wallpaper.subscribeBy
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alleria.wallcraft.data.CategoryDataSource
import com.alleria.wallcraft.data.model.Category
import com.alleria.wallcraft.data.remote.util.ApiValidation

class CategoryViewModel(private val repository: CategoryDataSource) : ViewModel() {

    var isLoading = false
    var page = 1
    val categoriesLiveData: MutableLiveData<Resource<List<Category>>> = MutableLiveData()
    var callback: Callback? = null

    interface Callback {
        fun onLoadFailed()
        fun onValidationErrors(validations: List<ApiValidation>?)
        fun onLoadEmpty()
    }

    /**
     * isReset restarts at page 1. Otherwise the current page is requested, which after a failure
     * is the same page again.
     */
    fun loadCategories(isReset: Boolean = false) {
        if (isReset) {
            page = 1
        }
        isLoading = true
        repository.getCategories(page)
            .subscribeOn(SchedulerProvider.ioScheduler())
            .observeOn(SchedulerProvider.mainThreadScheduler())
            .subscribeBy({
                categoriesLiveData.postValue(Resource.success(it))
                page++
                isLoading = false
            }, {
                if (page <= 1) {
                    callback?.onLoadFailed()
                }
                isLoading = false
            }, {
                if (page <= 1) {
                    callback?.onLoadEmpty()
                }
                isLoading = false
            }, onBadRequest = {
                if (page <= 1) {
                    callback?.onValidationErrors(it?.params)
                }
                isLoading = false
            })
    }
}

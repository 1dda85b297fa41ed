package app.category

import ads.wallpaper.Resource
import ads.wallpaper.SchedulerProvider
import ads.wallpaper.subscribeBy
import com.alleria.wallcraft.data.CategoryDataSource
import com.alleria.wallcraft.data.model.Category
import com.alleria.wallcraft.data.remote.util.ApiValidation

class CategoryViewModel(private val repository: CategoryDataSource) : b.q.t() {

    var isLoading = false
    /**
     * Pages start at 1. The number only goes up after a successful load, so a failed page is asked
     * for again.
     */
    var page = 1
    val categoriesLiveData: b.q.p<Resource<List<Category>>> = b.q.p()
    var callback: Callback? = null

    interface Callback {
        fun onLoadStarted()
        fun onLoaded(validations: List<ApiValidation>?)
        fun onLoadEmpty()
    }

    fun loadCategories(isReset: Boolean = false) {
        if (isReset) {
            page = 1
        }
        // This is set before subscribing so ScrollLoadListener skips overlapping loads. Every
        // outcome clears it again.
        isLoading = true
        repository.getCategories(page)
            .b(SchedulerProvider.ioScheduler())
            .a(SchedulerProvider.mainThreadScheduler())
            .subscribeBy({
                categoriesLiveData.a(Resource.success(it))
                page++
                isLoading = false
            }, {
                // Error, empty and validation results only reach the callback while no page has
                // loaded yet.
                if (page <= 1) {
                    callback?.onLoadStarted()
                }
                isLoading = false
            }, {
                if (page <= 1) {
                    callback?.onLoadEmpty()
                }
                isLoading = false
            }, onValidationError = {
                if (page <= 1) {
                    callback?.onLoaded(it?.params)
                }
                isLoading = false
            })
    }
}

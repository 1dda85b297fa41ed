/*
 * Holds paging state for the gallery and turns repository responses into UI updates. loadPage
 * subscribes to the repository on the IO scheduler and observes on the main thread. A successful
 * page is published through the state LiveData as a refresh or an append, while not-found,
 * bad-request and failure outcomes go to the registered GalleryCallback. The page counter decides
 * between refresh and append and moves forward after each success. Each subscription is added to
 * disposables, which disposeAll clears.
 */
package app.gallery

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ads.wallpaper.SchedulerProvider
import ads.wallpaper.subscribeBy
import com.alleria.wallcraft.data.WallpaperDataSource
import com.alleria.wallcraft.data.model.WallPaper
import com.alleria.wallcraft.data.remote.util.ApiValidation
import io.reactivex.disposables.CompositeDisposable

class GalleryViewModel(val repository: WallpaperDataSource) : ViewModel() {
    /**
     * Set and cleared by the fragment and its scroll listener; this class only stores it.
     */
    var isLoading = false
    /**
     * Last object passed to setCallback. While it is null, the safe calls drop error outcomes.
     */
    private var callback: GalleryCallback? = null
    val state : MutableLiveData<GalleryState> = MutableLiveData()
    /**
     * Next page to request, starting at 1; each success adds one and a refresh resets it.
     */
    var page = 1
    var disposables = CompositeDisposable()

    /**
     * type is one of the constants below. items is set only for refresh and append states, and
     * message is null from every factory here.
     */
    class GalleryState constructor(
        val type : Int?,
        val items : List<WallPaper>?,
        val message : String?
    ){
        companion object{
            const val REFRESH = 0
            const val APPEND = 1
            const val EMPTY = 2
            const val LOADING = 3
            fun refreshType() = REFRESH
            fun appendType() = APPEND
            fun emptyType() = EMPTY
            fun loadingType() = LOADING
            fun refreshState(items: List<WallPaper>) = GalleryState(
                    refreshType(),
                    items,
                    null
            )

            fun emptyState() = GalleryState(
                    emptyType(),
                    null,
                    null
            )

            fun loadingState() = GalleryState(
                    loadingType(),
                    null,
                    null
            )

            fun appendState(items: List<WallPaper>) = GalleryState(
                    appendType(),
                    items,
                    null
            )
        }
    }

    interface GalleryCallback{
        fun onError()
        fun onEmpty()
        fun onValidationErrors(errors: List<ApiValidation>?)
    }

    fun setCallback(callback: GalleryCallback){
        this.callback = callback
    }

    override fun onCleared() {
        super.onCleared()
        disposeAll()
    }

    /**
     * clear disposes the current subscriptions but keeps the container usable, so later loadPage
     * calls can add new ones; this runs from both the fragment's onDestroy and onCleared.
     */
    fun disposeAll(){
        if(!disposables.isDisposed)
            disposables.clear()
    }

    fun loadPage(type : Int, isRefresh : Boolean = false){
        if(isRefresh)
            // A refresh resets only the internal counter, so the next response arrives as a
            // refresh state. The type argument passed in is used unchanged.
            this.page = 1
        // The request uses the counter value at call time.
        val wallpapers = repository.getWallpapers(
            type,
            this.page
        ).subscribeOn(SchedulerProvider.ioScheduler())
            .observeOn(SchedulerProvider.mainThreadScheduler())
        // Example: with counter 1 the response becomes a refresh state and the counter becomes 2,
        // and the next call yields an append for page 2 and moves it to 3. A not-found on page 1
        // reports empty, but on later pages it emits nothing, leaving isLoading as the caller set
        // it.
        wallpapers.subscribeBy (
            onResponse = {
                if(this.page > 1){//load more wallpapers
                    state.value = GalleryState.appendState(it!!)
                }else{//first page
                    state.value = GalleryState.refreshState(it!!)
                }
                this.page++
            },
            onNotFound = {
                if(this.page <= 1){
                    callback?.onEmpty()
                }
            },
            onBadRequest = {
                callback?.onValidationErrors(it?.params)
            },
            onFailure = {
                callback?.onError()
            },
            onSubscribe = {
                disposables.add(it)
            }
        )
    }
}

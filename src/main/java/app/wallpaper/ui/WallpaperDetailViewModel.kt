/*
 * Holds the state of one wallpaper's detail screen. Detail, related-page, playlist and favorite
 * requests run on the IO scheduler, are observed on the main thread, and publish into single-event
 * LiveData fields or the registered ViewModelCallback. loadRelatedWallpapers, addToPlaylist and
 * loadDetail add their disposables to one composite, which is cleared and disposed when the
 * ViewModel is cleared. downloadWallpaper and addToPlaylist read the detail that loadDetail
 * posted, so a detail must have loaded first.
 */
package app.wallpaper.ui

import androidx.lifecycle.ViewModel
import app.livedata.SingleLiveEvent
import app.gallery.GalleryViewModel.GalleryState
import ads.wallpaper.SchedulerProvider
import ads.wallpaper.WallpaperFileCache
import ads.wallpaper.showToast
import ads.wallpaper.subscribeBy
import com.alleria.wallcraft.data.PlaylistDataSource
import com.alleria.wallcraft.data.WallpaperDataSource
import com.alleria.wallcraft.data.model.WallpaperDetail
import com.alleria.wallcraft.data.remote.util.ApiValidation
import io.reactivex.disposables.CompositeDisposable

class WallpaperDetailViewModel constructor(
    private val repository: WallpaperDataSource,
    private val plrepository: PlaylistDataSource
) : ViewModel() {
    val wallpaperLiveData = SingleLiveEvent<WallpaperDetail>()
    val downloadedLiveData = SingleLiveEvent<Boolean>()
    val relatedLiveData = SingleLiveEvent<GalleryState>()
    val shareLiveData = SingleLiveEvent<String>()
    val faveSuccessLiveData = SingleLiveEvent<Boolean>()
    val faveErrorLiveData = SingleLiveEvent<Boolean>()
    val disposables = CompositeDisposable()
    /**
     * Page of related wallpapers to request next; the success path increments it. Example: page 1
     * posts a refresh state and becomes 2, so the next call fetches page 2 and posts an append
     * state.
     */
    var page = 1
    var isBusy = false
    var callback: ViewModelCallback?= null
        private set

    fun loadRelatedWallpapers(id: Int) {
        repository.getRelated(id, page).subscribeOn(SchedulerProvider.ioScheduler())
            .observeOn(SchedulerProvider.mainThreadScheduler())
            .subscribeBy(onResponse = {
                when {
                    page <= 1 -> relatedLiveData.postValue(
                        GalleryState.refreshState(
                            it!!
                        )
                    )
                    else -> relatedLiveData.postValue(GalleryState.appendState(it!!))
                }
                page++
            }, onFailure = PageLoadFailureHandler(this), onNotFound = PageLoadErrorHandler(this),
                onSubscribe = {
                    disposables.add(it)
                })
    }

    fun downloadWallpaper() {
        // Does nothing until a detail is loaded; the path handed to the completion lambda is
        // posted to shareLiveData.
        wallpaperLiveData.value?.let {
            WallpaperFileCache.downloadWallpaper(it.original) { path ->
                shareLiveData.postValue(path)
            }
        }
    }

    fun addToPlaylist() {
        // The !! throws if no detail has been loaded yet. A login-required response is reported
        // through faveErrorLiveData instead of a toast.
        plrepository.addToPlayList(wallpaperLiveData.value!!).subscribeOn(SchedulerProvider.ioScheduler()).observeOn(SchedulerProvider.mainThreadScheduler())
            .subscribeBy(onResponse = {
                showToast("added to PlayList")
            }, onLogin = {
                faveErrorLiveData.postValue(true)
            }, onSubscribe = {
                disposables.add(it)})
     }

    fun loadDetail(id: Int) {
        // Posts the detail, then whether its original is already in the file cache; the !! throws
        // if the response or its original is null.
        repository.getDetailWallpaper(id).subscribeOn(SchedulerProvider.ioScheduler())
            .observeOn(SchedulerProvider.mainThreadScheduler())
            .subscribeBy(onResponse = {
                wallpaperLiveData.postValue(it)
                downloadedLiveData.postValue(WallpaperFileCache.isDownloaded(it?.original!!))
            }, onFailure = {
                callback?.onError()
                            }, onNotFound = {
                callback?.onNotFound()
                            }, onBadRequest = { error ->
                callback?.onValidationErrors(error?.params)
                            }, onSubscribe = {
                disposables.add(it)
            })
    }

     fun setFavorite(id: Int, fave: Boolean) {
        // Each outcome goes to a handler object built from this ViewModel and the requested fave
        // value.
        repository.setFave(id, fave).subscribeOn(SchedulerProvider.ioScheduler()).observeOn(SchedulerProvider.mainThreadScheduler()).subscribeBy(onResponse = FlagSetter(this, fave),
            onFailure = ErrorFlagClearHandler(this, fave), onLogin = ErrorFlagAndShowHandler(this, fave),
            onBadRequest = ErrorFlagResetHandler(this, fave), onSubscribe = DisposableCollector(this))
    }

    override fun onCleared() {
        super.onCleared()
        resetDisposables()
    }

    fun resetDisposables() {
        // The isDisposed check makes repeated calls no-ops. Once disposed, the composite disposes
        // anything added later at once, so requests started afterwards are cancelled as soon as
        // they subscribe.
        if (!disposables.isDisposed) {
            disposables.clear()
            disposables.dispose()
        }
    }

    fun setCallback(callback: ViewModelCallback) {
        this.callback = callback
    }

    /**
     * Receives loadDetail's error outcomes: general failure, not found, and bad request with its
     * validation params.
     */
    interface ViewModelCallback {
        fun onError()
        fun onNotFound()
        fun onValidationErrors(params: List<ApiValidation>?)
    }

}

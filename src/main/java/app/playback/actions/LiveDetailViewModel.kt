/*
 * Loads a live wallpaper's detail and publishes it for the detail screen's observers.
 * loadWallpaperDetail fetches on the IO scheduler and handles the result on the main thread. It
 * publishes the detail, then either emits the cached video path at once or downloads it, reporting
 * loading state and progress before emitting the downloaded path. updateFavorite writes the fave
 * flag through the repository and reports the state the toggle should show. resetDisposables
 * clears and disposes the shared CompositeDisposable.
 */
package app.playback.actions

import ads.wallpaper.SchedulerProvider
import ads.wallpaper.WallpaperFileCache
import ads.wallpaper.subscribeBy
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics.Analytics
import app.livedata.SingleLiveEvent
import com.alleria.wallcraft.data.WallpaperDataSource
import com.alleria.wallcraft.data.model.WallpaperDetail
import io.reactivex.disposables.CompositeDisposable

class LiveDetailViewModel(
        private val repository: WallpaperDataSource) : ViewModel() {

    /**
     * Download progress as the file cache reports it: current out of total, both later formatted
     * with the activity's formatMegabytes.
     */
    data class Progress(val current: Long, val total: Long)

    val wallpaperDetail = MutableLiveData<WallpaperDetail>()
    //live video ready to preview
    val videoLiveData = SingleLiveEvent<String>()
    /**
     * Set true just before a download starts and false when it completes; never set when the video
     * is already cached.
     */
    val loadingState = SingleLiveEvent<Boolean>()
    /**
     * Carries the flag the UI should show after a write: beFaved on success, !beFaved on a bad
     * request or any failure.
     */
    val faveState = SingleLiveEvent<Boolean>()
    val progressData = SingleLiveEvent<Progress>()
    val disposables = CompositeDisposable()
    private val analytics = Analytics.getOrCreate()

    fun loadWallpaperDetail(id: Int) {
        /**
         * The detail must have a non-null original URL, which is both the cache key and the
         * download source; the !! throws otherwise.
         */
        repository.getDetailWallpaper(id)
                .subscribeOn(SchedulerProvider.ioScheduler())
                .observeOn(SchedulerProvider.mainThreadScheduler())
                .subscribeBy(onResponse = { detail ->
                wallpaperDetail.value = detail

                // use the cached file or download it
                if (WallpaperFileCache.isLiveCached(detail?.original!!)) videoLiveData.value = WallpaperFileCache.getLivePath(detail.original)
                else {
                    // Loading is raised before the download starts, so observers see it before the
                    // first progress value. onComplete lowers it and only then publishes the path.
                    loadingState.value = true
                    WallpaperFileCache.downloadLive(url = detail.original,
                            onProgress = { current, total ->
                                progressData.value = Progress(current, total)
                            },
                            onComplete = {
                                loadingState.value = false
                                videoLiveData.value = it
                            })
                }
            }) {

            }
    }

    /**
     * On success it toggles is_bookmark on the held detail, if any, and confirms beFaved. Either
     * error branch publishes the opposite value so the toggle can go back.
     */
    fun updateFavorite(id: Int, beFaved: Boolean) {
        repository.setFave(id, beFaved)
                .subscribeOn(SchedulerProvider.ioScheduler())
                .observeOn(SchedulerProvider.mainThreadScheduler())
                    .subscribeBy(onResponse = {
                        wallpaperDetail.value?.run { is_bookmark = !is_bookmark }
                        faveState.value = beFaved
                    }, onBadRequest = {
                        faveState.value = !beFaved
                    }, onFailure = {
                        faveState.value = !beFaved
                    }) {}
    }


    /**
     * Only hands the URL to the file cache's copyLiveToDownloads; nothing is opened or launched
     * here.
     */
    fun openUrl(url: String) {
        WallpaperFileCache.copyLiveToDownloads(url)
    }

    fun recordWallpaperUse() {
        val detail = wallpaperDetail.value
        // With no detail loaded, detail?.id is null, and null.toString() logs the text "null".
        analytics.logLiveWallpaper(detail?.id.toString())
    }

    fun resetDisposables() {
        // The isDisposed guard makes a second call a no-op. After dispose, anything added to the
        // container is disposed at once.
        if (!disposables.isDisposed) {
            disposables.clear()
            disposables.dispose()
        }
    }
}

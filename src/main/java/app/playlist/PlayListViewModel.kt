/*
 * Loads the playlist from a PlaylistDataSource into LiveData and runs the delete and schedule
 * actions for the fragment. Requests are subscribed on the io scheduler and results are observed
 * on the main thread. Load results go to handler objects built with this view model. Deletions run
 * one at a time through deleteFrom, and scheduling sends the whole list currently held in
 * playListData.
 */
package app.playlist

import ads.wallpaper.SchedulerProvider
import ads.wallpaper.subscribeBy
import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alleria.wallcraft.data.PlaylistDataSource
import com.alleria.wallcraft.data.model.PlayList
import com.alleria.wallcraft.data.model.PlayListWallpaper
import com.alleria.wallcraft.data.remote.util.ApiValidation

class PlayListViewModel(private val repository: PlaylistDataSource) : ViewModel() {

    /**
     * Set by the fragment and cleared when its view is destroyed, so it can be null whenever a
     * result arrives, and getCallback exposes it to code holding this view model.
     */
    private var callback: PlayListCallback? = null

    val playListData = MutableLiveData<PlayList>()
    val loadingState = MutableLiveData<Boolean>()


    @SuppressLint("CheckResult")
    fun loadPlayList() {
        val source = repository.getPlayList()
        // Each call starts a fresh subscription, and the result is not stored, so repeated
        // refreshes can overlap.
        source.subscribeOn(SchedulerProvider.ioScheduler())
                .observeOn(SchedulerProvider.mainThreadScheduler())
                .subscribeBy(PlayListHandler(this), FailureCallback(this), NotFoundCallback(this),
                        onLogin = LoginCallback(this), onBadRequest = ParamsErrorCallback(this))
    }

    fun getCallback(): PlayListCallback? {
        return callback
    }

    fun refresh() {
        loadPlayList()
    }

    fun setCallback(callback: PlayListCallback?) {
        this.callback = callback
    }

    @SuppressLint("CheckResult")
    fun scheduleWallpapers(scheduledTime: Long, oncomplete: () -> Unit) {

        // Requires that a playlist has already loaded, because a null playListData value makes the
        // !! throw a NullPointerException.
        val source = this.playListData.value?.wallpapers!!
        repository.saveWallpapers(source, ScheduleAction(scheduledTime, oncomplete))
    }

    @SuppressLint("CheckResult")
    fun deleteWallpapers(list: List<PlayListWallpaper>, onComplete: () -> Unit) {

        // An empty selection completes at once, without calling the repository.
        if (list.isEmpty()) {
            onComplete()
            return

        }

        deleteFrom(list, 0, onComplete)
    }

    // Deletes the wallpapers one after another; every outcome moves on to the next one.
    fun deleteFrom(list: List<PlayListWallpaper>, index: Int, onComplete: () -> Unit) {

        // This is the base case of the chain. For two items, index 0 deletes and then calls index
        // 1, which deletes and calls index 2, and 2 >= size then runs onComplete, so only one
        // request is in flight at a time.
        if (index >= list.size) {
            onComplete()
            return
        }

        val flowable = repository.delete(list[index])
        flowable.subscribeOn(SchedulerProvider.ioScheduler())
                .observeOn(SchedulerProvider.mainThreadScheduler())
                .subscribeBy({ deleteFrom(list, index + 1, onComplete) },
                        { deleteFrom(list, index + 1, onComplete) },
                        { deleteFrom(list, index + 1, onComplete) },
                        onLogin = { deleteFrom(list, index + 1, onComplete) },
                        onBadRequest = { deleteFrom(list, index + 1, onComplete) })
    }

    /**
     * Implemented by the fragment to show error, validation, empty and login-required states.
     */
    interface PlayListCallback {
        fun showError()
        fun showValidationErrors(validations: List<ApiValidation>?)
        fun showEmpty()
        fun showLoginRequired()
    }
}

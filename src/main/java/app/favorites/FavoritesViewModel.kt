/*
 * Holds paging and deletion state for the favorites screen. loadFavorites fetches one page on the
 * IO scheduler and routes each outcome to its own handler on the main thread; success posts to
 * favorites and advances page. Deletion runs one request at a time, with each outcome callback
 * starting the next.
 */
package app.favorites

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ads.wallpaper.SchedulerProvider
import ads.wallpaper.subscribeBy
import com.alleria.wallcraft.data.FavoritesDataSource
import com.alleria.wallcraft.data.model.FavoriteWallPaper
import com.alleria.wallcraft.data.remote.util.ApiValidation

class FavoritesViewModel(private val repository: FavoritesDataSource) : ViewModel() {

    /**
     * Page to request next; it starts at 1, rises after each successful load and returns to 1 on a
     * reset.
     */
    var page = 1

    /**
     * Set true at the start of every load; the paging listener reads it.
     */
    var isLoading = false

    var callback: FavoritesCallback? = null

    val favorites = MutableLiveData<List<FavoriteWallPaper>>()

    val loadingState = MutableLiveData<Boolean>()

    @SuppressLint("CheckResult")
    fun loadFavorites(reset: Boolean = false) {
        isLoading = true
        if (reset) page = 1
        repository.getFavorites(page)
            .subscribeOn(SchedulerProvider.ioScheduler())
            .observeOn(SchedulerProvider.mainThreadScheduler())
            .subscribeBy(
                onResponse = FavoritesLoadSuccessAction(this),
                onFailure = FailureStateHandler(this),
                onNotFound = EmptyStateHandler(this),
                onLogin = LoginRequiredHandler(this),
                onBadRequest = ValidationStateHandler(this),
            )
    }

    @SuppressLint("CheckResult")
    fun deleteAll(selected: List<FavoriteWallPaper>, onComplete: () -> Unit) {
        if (selected.isEmpty()) {
            onComplete()
            return
        }

        deleteNext(selected, 0, onComplete)
    }

    /**
     * Every outcome callback calls back here with index + 1, so a failed delete does not stop the
     * rest. For three items it deletes 0, 1 and 2, and then the call with index 3 runs onComplete.
     */
    fun deleteNext(list: List<FavoriteWallPaper>, index: Int, onComplete: () -> Unit) {
        if (index >= list.size) {
            onComplete()
            return
        }

        val item = list[index]

        repository.deleteFavorites(item.id)
            .subscribeOn(SchedulerProvider.ioScheduler())
            .observeOn(SchedulerProvider.mainThreadScheduler())
            .subscribeBy(
                onResponse = DeleteNextAction(this, list, index, onComplete),
                onFailure = DeleteErrorAction(this, list, index, onComplete),
                onNotFound = DeleteFailureAction(this, list, index, onComplete),
                onLogin = DeleteFinishedAction(this, list, index, onComplete),
                onBadRequest = DeleteFinishedAction(this, list, index, onComplete)
            )
    }


    interface FavoritesCallback {
        fun onLoginRequired()
        fun onLoadFailed()
        fun onEmpty()
        fun onValidationFailed(validations: List<ApiValidation>?)
    }

}

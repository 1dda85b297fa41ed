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
     * Next page to request. It starts at 1 and only a successful load advances it.
     */
    var page = 1

    var isLoading = false

    var callback: FavoritesCallback? = null

    val favorites = MutableLiveData<List<FavoriteWallPaper>>()

    val loadingState = MutableLiveData<Boolean>()

    @SuppressLint("CheckResult")
    fun loadFavorites(reset: Boolean = false) {
        isLoading = true
        if (reset) page = 1
        // callback must be set before this runs, or the login-required and error handlers throw.
        repository.getFavorites(page)
            .subscribeOn(SchedulerProvider.ioScheduler())
            .observeOn(SchedulerProvider.mainThreadScheduler())
            .subscribeBy(
                onSuccess = FavoritesLoadSuccessAction(this),
                onLoading = { loadingState.a(true) },
                onEmpty = { loadingState.a(false) },
                onLoginRequired = { callback!!.onValidationFailed(it) },
                onErrorListener = { callback!!.onLoadFinished() },
            )
    }

    @SuppressLint("CheckResult")
    fun deleteAll(selected: List<FavoriteWallPaper>, onComplete: () -> Unit) {
        // An empty selection completes at once without sending any request.
        if (selected.isEmpty()) {
            onComplete()
            return
        }

        deleteNext(selected, 0, onComplete)
    }

    /**
     * Deletes one item at a time, and each request starts only after the previous one reports. For
     * example, three items run indexes 0, 1 and 2, then index 3 calls onComplete.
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
                onSuccess = DeleteNextAction(this, list, index, onComplete),
                onLoading = DeleteErrorAction(this, list, index, onComplete),
                onEmpty = DeleteFailureAction(this, list, index, onComplete),
                onErrorListener = DeleteFinishedAction(this, list, index, onComplete)
            )
    }


    interface FavoritesCallback {
        fun onRetry()
        fun onLoadStarted()
        fun onLoadFinished()
        fun onValidationFailed(validations: List<ApiValidation>)
    }

}

package app.downloads

import android.annotation.SuppressLint
import app.util.RxSchedulers
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alleria.wallcraft.data.DownloadsDataSource
import com.alleria.wallcraft.data.model.SaveWallpaper

class DownloadsViewModel(
    private val repository: DownloadsDataSource
) : ViewModel() {

    private val downloads = MutableLiveData<List<SaveWallpaper>>()
    /**
     * Signals a finished delete; observers react to the event, not to the true value.
     */
    private val deleted = MutableLiveData<Boolean>()

    @SuppressLint("CheckResult")
    fun deleteDownloads(ids: List<String>) {
        // Items are deleted by the given preview strings, as collected from the adapter's
        // selection.
        repository.deleteDownloads(ids)
            .subscribeOn(RxSchedulers.io())
            .observeOn(RxSchedulers.main())
            .subscribe(DeleteSuccessAction(this), DeleteErrorIgnorer)
    }

    @SuppressLint("CheckResult")
    fun loadDownloads() {
        // Each call reloads the whole list and replaces the LiveData value on the main thread.
        repository.getDownloads()
            .subscribeOn(RxSchedulers.io())
            .observeOn(RxSchedulers.main())
            .subscribe(DownloadsListConsumer(this), LoadErrorIgnorer)
    }

    fun getDeleted() = deleted
    fun getDownloads() = downloads
}

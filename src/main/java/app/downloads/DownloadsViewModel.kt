/*
 * Holds the downloads list and a delete-completed flag as LiveData. Repository calls run on the IO
 * scheduler, and results arrive on the main thread. Errors from either call are dropped by the
 * ignorer consumers.
 */
package app.downloads

import android.annotation.SuppressLint
import ads.wallpaper.SchedulerProvider
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alleria.wallcraft.data.DownloadsDataSource
import com.alleria.wallcraft.data.model.SaveWallpaper

class DownloadsViewModel(
    private val repository: DownloadsDataSource
) : ViewModel() {

    private val downloads = MutableLiveData<List<SaveWallpaper>>()
    private val deleted = MutableLiveData<Boolean>()

    @SuppressLint("CheckResult")
    fun deleteDownloads(ids: List<String>) {
        repository.deleteDownloads(ids)
            .subscribeOn(SchedulerProvider.ioScheduler())
            .observeOn(SchedulerProvider.mainThreadScheduler())
            .subscribe(DeleteSuccessAction(this), DeleteErrorIgnorer)
    }

    @SuppressLint("CheckResult")
    fun loadDownloads() {
        repository.getDownloads()
            .subscribeOn(SchedulerProvider.ioScheduler())
            .observeOn(SchedulerProvider.mainThreadScheduler())
            .subscribe(DownloadsListConsumer(this), LoadErrorIgnorer)
    }

    fun getDeleted() = deleted
    fun getDownloads() = downloads
}

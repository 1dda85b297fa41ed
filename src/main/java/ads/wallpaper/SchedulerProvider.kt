/*
 * Gives callers RxJava's I/O scheduler for blocking work and Android's main-thread scheduler for
 * UI work, both from one place.
 */
package ads.wallpaper

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object SchedulerProvider {

    fun ioScheduler(): Scheduler {
        return Schedulers.io()
    }

    fun mainThreadScheduler(): Scheduler {
        return AndroidSchedulers.mainThread()
    }
}

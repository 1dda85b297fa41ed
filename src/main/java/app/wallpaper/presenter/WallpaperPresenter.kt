package app.wallpaper.presenter

import ads.wallpaper.SchedulerProvider
import ads.wallpaper.WallpaperActions
import ads.wallpaper.WallpaperFileCache
import android.annotation.SuppressLint
import com.alleria.wallcraft.data.local.WallCraftDatabase
import com.alleria.wallcraft.data.remote.util.RetrofitBuilder
import com.alleria.wallcraft.data.sp.SPManager

/**
 * Changes the system wallpaper from the receivers. Mode 0 sets the next saved playlist file, any
 * other mode downloads and sets today's wallpaper. The handler gets the path that was set.
 */
class WallpaperPresenter {

    @SuppressLint("CheckResult")
    fun loadWallpaper(mode: Int, handler: (String) -> Unit) {
        if (mode == 0) {
            val saved = WallCraftDatabase.getDatabase().wallCraftDao().getDownloads()
            if (saved.isEmpty()) return
            val index = SPManager.wallpaperIndex % saved.size
            SPManager.wallpaperIndex = index + 1
            WallpaperActions.setAsWallpaper(saved[index].src)
            handler(saved[index].src)
            return
        }
        // dailySeted stays false after a failure, so ConnectionReceiver tries again when the
        // network is back.
        RetrofitBuilder.getWebApi().getDaily()
            .subscribeOn(SchedulerProvider.ioScheduler())
            .observeOn(SchedulerProvider.mainThreadScheduler())
            .subscribe({
                WallpaperFileCache.downloadDaily(it.data.original) { path ->
                    WallpaperActions.setAsWallpaper(path)
                    SPManager.dailySeted = true
                    handler(path)
                }
            }, { SPManager.dailySeted = false })
    }
}

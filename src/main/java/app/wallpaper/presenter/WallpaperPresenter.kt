/*
 * Picks a wallpaper for a background trigger, calls setAsWallpaper with its path, then calls the
 * caller's handler with the same path. The handlers in this package then update SPManager: they
 * set the daily flag, or advance the playlist index that loadNext reads the next time.
 */
package app.wallpaper.presenter

import ads.wallpaper.SchedulerProvider
import ads.wallpaper.WallpaperActions
import ads.wallpaper.WallpaperFileCache
import ads.wallpaper.subscribeBy
import com.alleria.wallcraft.data.local.WallCraftDatabase
import com.alleria.wallcraft.data.remote.util.RetrofitBuilder
import com.alleria.wallcraft.data.sp.SPManager

/**
 * Sets the system wallpaper from a receiver. Mode 1 fetches today's wallpaper, downloads it and
 * sets it; mode 0 sets the next saved playlist file. The handler gets the path that was set.
 */
class WallpaperPresenter {

    fun loadWallpaper(mode: Int, handler: (String) -> Unit) {
        // Any mode other than 1, not just 0, takes the playlist path.
        if (mode == 1) loadDaily(handler) else loadNext(handler)
    }

    private fun loadDaily(handler: (String) -> Unit) {
        RetrofitBuilder.getWebApi().getDaily()
            .subscribeOn(SchedulerProvider.ioScheduler())
            .observeOn(SchedulerProvider.mainThreadScheduler())
            .subscribeBy(onResponse = {
                WallpaperFileCache.downloadDaily(it.data.original) { path ->
                    WallpaperActions.setAsWallpaper(path)
                    handler(path)
                }
            })
    }

    private fun loadNext(handler: (String) -> Unit) {
        // This query runs on the calling thread; only the daily path fetches on the IO scheduler.
        val saved = WallCraftDatabase.getDatabase().wallCraftDao().getDownloads()
        if (saved.isEmpty()) return
        // Example: 3 saved files and wallpaperIndex 7 give 7 % 3 = 1, the second file.
        val path = saved[SPManager.wallpaperIndex % saved.size].src
        WallpaperActions.setAsWallpaper(path)
        handler(path)
    }
}

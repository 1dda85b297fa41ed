package app.wallpaper.presenter

import android.util.Log

/**
 * WallpaperSchedule's completion handler for WallpaperPresenter.loadWallpaper: logs the path that was set.
 */
object CacheTextHandler : (String) -> Unit {
    override fun invoke(path: String) {
        Log.i("wallpaperpresenter", "WallpaperSchedule: $path")
    }
}

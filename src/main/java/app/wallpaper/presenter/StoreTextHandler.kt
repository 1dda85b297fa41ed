package app.wallpaper.presenter

import android.util.Log

/**
 * WallpaperDaily's completion handler for WallpaperPresenter.loadWallpaper: logs the path that was set.
 */
object StoreTextHandler : (String) -> Unit {
    override fun invoke(path: String) {
        Log.i("wallpaperpresenter", "WallpaperDaily: $path")
    }
}

package app.wallpaper.presenter

import android.util.Log

/**
 * ConnectionReceiver's completion handler for WallpaperPresenter.loadWallpaper: logs the path that was set.
 */
object ForwardTextHandler : (String) -> Unit {
    override fun invoke(path: String) {
        Log.i("wallpaperpresenter", "ConnectionReceiver: $path")
    }
}

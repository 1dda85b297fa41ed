/*
 * Ignores the path; loadNext in WallpaperPresenter wraps the growing index with the list size.
 */
package app.wallpaper.presenter

import com.alleria.wallcraft.data.sp.SPManager

/**
 * Playlist timer: moves on to the next saved file for the next run.
 */
object PlaylistAdvanceHandler : (String) -> Unit {
    override fun invoke(path: String) {
        SPManager.wallpaperIndex += 1
    }
}

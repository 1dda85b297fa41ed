/*
 * No-argument callback form of the related-wallpapers request, the same call GalleryAdHandler
 * makes after adding an ad.
 */
package app.wallpaper.ui

import com.alleria.wallcraft.inWallpaper.InnerWallpaperActivity

/** Starts loading the related wallpapers of the current wallpaper. */
class LoadRelatedAction(private val activity: InnerWallpaperActivity) : () -> Unit {
    override fun invoke() {
        // Reads the activity's wallpaperId at call time, not at construction.
        activity.viewModel.loadRelatedWallpapers(activity.wallpaperId)
    }
}

/*
 * Runnable that starts the detail load on the activity's view model for the activity's wallpaper.
 */
package app.wallpaper.ui

import com.alleria.wallcraft.inWallpaper.InnerWallpaperActivity

class LoadDetailRunnable(private val activity: InnerWallpaperActivity) : Runnable {
  override fun run() {
        // wallpaperId is read when the runnable runs, not when it is built.
        activity.viewModel.loadDetail(activity.wallpaperId)
    }

}

/*
 * When invoked, closes any progress dialog, asks the ViewModel to add the current wallpaper to the
 * playlist, and shows a toast at once, before the request answers.
 */
package app.wallpaper.ui

import ads.wallpaper.showToast
import com.alleria.wallcraft.inWallpaper.InnerWallpaperActivity

class PlaylistAddedAction constructor(
    private val activity: InnerWallpaperActivity
) : () -> Unit {
    override fun invoke() {
        activity.progressDialog?.dismiss()
        activity.viewModel.addToPlaylist()
        showToast("added to PlayList")
    }

}

package app.wallpaper.ui

import ads.wallpaper.showToast
import com.alleria.wallcraft.inWallpaper.InnerWallpaperActivity

/** Dismisses the progress dialog and shows a "no video received!" toast. */
class VideoMissingAction(private val activity: InnerWallpaperActivity) : () -> Unit {
    /**
     * No-op on the dialog when none exists; the toast still shows either way.
     */
    override fun invoke() {
        activity.progressDialog?.dismiss()
        showToast("no video received!")
    }
}

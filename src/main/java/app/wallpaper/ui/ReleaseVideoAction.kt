/*
 * Zero-argument callback that closes the activity's progress dialog if one exists.
 */
package app.wallpaper.ui

import com.alleria.wallcraft.inWallpaper.InnerWallpaperActivity

/** Dismisses the progress dialog. */
class ReleaseVideoAction(private val activity: InnerWallpaperActivity) : () -> Unit {
    override fun invoke() {
        activity.progressDialog?.dismiss()
    }
}

/*
 * Callback with no arguments that closes the activity's progress dialog, doing nothing when none
 * is set.
 */
package app.wallpaper.ui

import com.alleria.wallcraft.inWallpaper.InnerWallpaperActivity

/** Dismisses the progress dialog. */
class ReleaseVideoFinalAction(private val activity: InnerWallpaperActivity) : () -> Unit {
    override fun invoke() {
        activity.progressDialog?.dismiss()
    }
}

/*
 * When invoked, sets the activity's cached text layout view to an error message and its action
 * button to a retry label; both views must be AppCompatTextView or the casts throw.
 */
package app.wallpaper.ui

import com.alleria.wallcraft.inWallpaper.InnerWallpaperActivity
import androidx.appcompat.widget.AppCompatTextView
import app.databinding.ViewIds

class ErrorTextSetter constructor(
    private val activity: InnerWallpaperActivity
) : () -> Unit {
    override fun invoke() {
        (activity.findCachedView(ViewIds.textLayout) as AppCompatTextView).text = "Sorry,There Has been a Problem"
        (activity.findCachedView(ViewIds.actionBtn) as AppCompatTextView).text = "Try Again"
    }

}

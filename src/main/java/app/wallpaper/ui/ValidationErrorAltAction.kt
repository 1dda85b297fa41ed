/*
 * Does the same work as ValidationErrorAction: shows the held validation message in the error text
 * and sets the action button to a retry label.
 */
package app.wallpaper.ui

import androidx.appcompat.widget.AppCompatTextView
import app.databinding.ViewIds
import com.alleria.wallcraft.data.remote.util.ApiValidation
import com.alleria.wallcraft.inWallpaper.InnerWallpaperActivity

/** Sets the error view text and button text. */
class ValidationErrorAltAction(
    private val activity: InnerWallpaperActivity,
    private val validation: ApiValidation,
) : () -> Unit {
    /**
     * The message comes from the ApiValidation given to the constructor.
     */
    override fun invoke() {
        (activity.findCachedView(ViewIds.textLayout) as AppCompatTextView).text = validation.message
        (activity.findCachedView(ViewIds.actionBtn) as AppCompatTextView).text = "Try Again"
    }
}

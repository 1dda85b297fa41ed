/*
 * Copies each posted Boolean straight onto the fave toggle.
 */
package app.wallpaper.ui

import androidx.lifecycle.Observer
import androidx.appcompat.widget.AppCompatToggleButton
import app.databinding.ViewIds
import com.alleria.wallcraft.inWallpaper.InnerWallpaperActivity

/** Observes favorite-state changes and updates the toggle button. */
class FavoriteStateObserver(private val activity: InnerWallpaperActivity) : Observer<Boolean> {
    /**
     * Setting isChecked in code does not fire FavoriteClickListener, which reacts only to clicks.
     */
    override fun onChanged(b1: Boolean) {
        (activity.findCachedView(ViewIds.fave) as AppCompatToggleButton).isChecked = b1
    }
}

package app.wallpaper.ui

import android.view.View
import androidx.appcompat.widget.AppCompatToggleButton
import app.databinding.ViewIds
import com.alleria.wallcraft.inWallpaper.InnerWallpaperActivity

/** Passes the toggle's checked state for the current wallpaper to the view model. */
class FavoriteClickListener(private val activity: InnerWallpaperActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        // Reads isChecked at click time, so the value sent is the toggle state after the tap.
        activity.viewModel.setFavorite(
            activity.wallpaperId,
            (activity.findCachedView(ViewIds.fave) as AppCompatToggleButton).isChecked,
        )
    }
}

/*
 * Click listener that opens the set-as chooser for the downloaded copy of the current wallpaper's
 * original image.
 */
package app.wallpaper.ui

import android.view.View
import ads.wallpaper.WallpaperActions
import ads.wallpaper.WallpaperFileCache
import com.alleria.wallcraft.inWallpaper.InnerWallpaperActivity

class SetAsClickListener constructor(
    private val activity: InnerWallpaperActivity
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Does nothing until the original is in the cache, because the chooser needs a local
        // path.
        activity.viewModel.wallpaperLiveData.value?.let { WallpaperFileCache.getDownloadedPath(it.original) }?.let {
            WallpaperActions.openSetAsChooser(activity, it)
        }
    }

}

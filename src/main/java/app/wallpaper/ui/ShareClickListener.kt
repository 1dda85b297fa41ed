package app.wallpaper.ui

import android.view.View
import ads.wallpaper.WallpaperActions
import ads.wallpaper.WallpaperFileCache
import com.alleria.wallcraft.inWallpaper.InnerWallpaperActivity

class ShareClickListener constructor(
    private val activity: InnerWallpaperActivity
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Does nothing until the preview file is in the cache, because the chooser needs a local
        // path.
        WallpaperFileCache.getDownloadedPath(activity.previewUrl)?.let {
            WallpaperActions.openSetAsChooser(activity, it)
        }
    }

}

/*
 * Click listener for SimpleWallpaperActivity that passes the activity and its previewUrl, read at
 * click time, to WallpaperActions.openSetAsChooser.
 */
package app.downloads

import ads.wallpaper.WallpaperActions
import android.view.View
import com.alleria.wallcraft.downloads.SimpleWallpaperActivity

class SetAsClickListener(private val activity: SimpleWallpaperActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        // Opens the set-as chooser for the preview URL this activity holds.
        WallpaperActions.openSetAsChooser(activity, activity.previewUrl)
    }
}

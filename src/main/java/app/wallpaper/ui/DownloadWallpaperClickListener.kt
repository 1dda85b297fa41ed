/*
 * Click listener on the wallpaper detail screen: it shows the progress view, then asks the view
 * model to download the wallpaper.
 */
package app.wallpaper.ui

import android.view.View
import com.alleria.wallcraft.inWallpaper.InnerWallpaperActivity
import app.databinding.ViewIds

class DownloadWallpaperClickListener constructor(
    private val activity: InnerWallpaperActivity
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Progress is shown before the download starts, and nothing here hides it again.
        activity.findCachedView(ViewIds.progress)!!.visibility = View.VISIBLE
        activity.viewModel.downloadWallpaper()
    }

}

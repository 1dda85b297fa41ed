package app.wallpaper.ui

import androidx.lifecycle.Observer
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import app.databinding.ViewIds
import app.rate.RateDialog
import ads.wallpaper.ShowAnimator
import ads.wallpaper.WallpaperActions
import ads.wallpaper.WallpaperFileCache
import ads.wallpaper.gone
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.alleria.wallcraft.data.sp.SPManager
import com.alleria.wallcraft.inWallpaper.InnerWallpaperActivity

/**
 * Observes download-complete messages: hides the progress UI, shows the
 * set-wallpaper button, hands the downloaded file to WallpaperActions and
 * shows the rate dialog for non-VIP wallpapers.
 */
class DownloadCompleteObserver(private val activity: InnerWallpaperActivity) : Observer<String> {
    override fun onChanged(s: String) {
        (activity.findCachedView(ViewIds.progress) as ProgressBar).visibility = View.GONE
        // setwall replaces both the download and gem buttons once the file is ready.
        ShowAnimator.animateShow(activity.findCachedView(ViewIds.setwall) as AppCompatImageView)
        (activity.findCachedView(ViewIds.downloadWallpaper) as AppCompatImageView).visibility = View.GONE
        (activity.findCachedView(ViewIds.gemWallpaper) as FloatingActionButton).gone()
        // The file is stored under the original's name, so it is looked up under it.
        WallpaperFileCache
            .getDownloadedPath(activity.viewModel.wallpaperLiveData.value!!.original)
            ?.let { WallpaperActions.openSetAsChooser(activity, it) }
        // The rate dialog needs rateIndex 1, rateDialog set, and a loaded detail whose is_vip is
        // false.
        if (SPManager.rateIndex == 1 && SPManager.rateDialog) {
            val detail = activity.viewModel.wallpaperLiveData.value
            if (!detail?.is_vip!!) {
                RateDialog.create().show(activity.supportFragmentManager, "rate")
            }
        }
    }
}

package app.wallpaper.ui

import androidx.lifecycle.Observer
import androidx.appcompat.widget.AppCompatImageView
import app.databinding.ViewIds
import ads.wallpaper.ShowAnimator
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.alleria.wallcraft.inWallpaper.InnerWallpaperActivity

/**
 * If the value is true, shows the setwall button; otherwise shows the gem
 * button for VIP wallpapers or the download button for the rest.
 */
class VipStateObserver(private val activity: InnerWallpaperActivity) : Observer<Boolean> {
    override fun onChanged(b1: Boolean) {
        // true always wins: setwall shows regardless of VIP status.
        if (b1) {
            ShowAnimator.animateShow(activity.findCachedView(ViewIds.setwall) as AppCompatImageView)
        } else {
            // The false path needs wallpaperLiveData to hold a detail; VIP items get the gem
            // button, others the download button.
            if (activity.viewModel.wallpaperLiveData.value?.is_vip!!) {
                ShowAnimator.animateShow(activity.findCachedView(ViewIds.gemWallpaper) as FloatingActionButton)
            } else {
                ShowAnimator.animateShow(activity.findCachedView(ViewIds.downloadWallpaper) as AppCompatImageView)
            }
        }
    }
}

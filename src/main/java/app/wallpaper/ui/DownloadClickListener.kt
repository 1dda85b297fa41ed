package app.wallpaper.ui

import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import app.databinding.ViewIds
import ads.wallpaper.AdManager
import app.wallpaper.main.util.makeGone
import app.wallpaper.main.util.makeVisible
import app.wallpaper.main.util.showToast
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.alleria.wallcraft.inWallpaper.InnerWallpaperActivity

/**
 * Shows the progress dialog and runs the rewarded flow: on success the
 * download starts, every callback dismisses the dialog.
 */
class DownloadClickListener(private val activity: InnerWallpaperActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        InnerWallpaperActivity.runShowProgress(activity)
        // Callback order matters: only the first starts the download; the second also toasts, the
        // last two only call qa.
        AdManager.initRewardedAd(
            {
                activity.progressDialog?.qa()
                (activity.findCachedView(ViewIds.gemWallpaper) as FloatingActionButton).makeGone()
                (activity.findCachedView(ViewIds.downloadWallpaper) as AppCompatImageView).makeVisible()
                (activity.findCachedView(ViewIds.progress) as ProgressBar).visibility = View.VISIBLE
                // Runs last, after the download button and progress bar are made visible.
                activity.viewModel.downloadWallpaper()
            },
            {
                activity.progressDialog?.qa()
                "no video received!".showToast()
            },
            { activity.progressDialog?.qa() },
            { activity.progressDialog?.qa() },
        )
    }
}

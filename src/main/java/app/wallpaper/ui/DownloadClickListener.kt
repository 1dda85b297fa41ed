/*
 * Starts a download behind AdManager's four-callback flow. Only the first callback swaps the gem
 * button for the download icon, shows the progress bar and asks the view model to download.
 */
package app.wallpaper.ui

import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import app.databinding.ViewIds
import ads.wallpaper.AdManager
import ads.wallpaper.gone
import ads.wallpaper.visible
import ads.wallpaper.showToast
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.alleria.wallcraft.inWallpaper.InnerWallpaperActivity

/**
 * Shows the progress dialog and runs the rewarded flow: on success the
 * download starts, every callback dismisses the dialog.
 */
class DownloadClickListener(private val activity: InnerWallpaperActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        // Shown before the request so any of the four callbacks has a dialog to close.
        activity.showProgress()
        AdManager.initRewardedAd(
            {
                activity.progressDialog?.dismiss()
                (activity.findCachedView(ViewIds.gemWallpaper) as FloatingActionButton).gone()
                (activity.findCachedView(ViewIds.downloadWallpaper) as AppCompatImageView).visible()
                (activity.findCachedView(ViewIds.progress) as ProgressBar).visibility = View.VISIBLE
                // DownloadCompleteObserver later hides this progress bar and the download icon
                // again.
                activity.viewModel.downloadWallpaper()
            },
            {
                activity.progressDialog?.dismiss()
                // Only this callback tells the user anything; the last two just close the dialog.
                showToast("no video received!")
            },
            { activity.progressDialog?.dismiss() },
            { activity.progressDialog?.dismiss() },
        )
    }
}

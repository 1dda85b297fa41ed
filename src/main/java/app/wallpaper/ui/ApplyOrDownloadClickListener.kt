/*
 * Signed-in users get the progress indicator, then the observer setup on the inner wallpaper
 * screen; everyone else is sent to sign-in and nothing else runs.
 */
package app.wallpaper.ui

import android.view.View
import com.alleria.wallcraft.inWallpaper.InnerWallpaperActivity

class ApplyOrDownloadClickListener(private val activity: InnerWallpaperActivity) :
  View.OnClickListener {
  override fun onClick(v: View?) {
        if (activity.isSignedIn())
            activity.apply {
                showProgress()
                setupObservers()
            }
        else activity.startSignIn()

    }
}

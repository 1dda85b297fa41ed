/*
 * On click, a signed-in user gets the progress indicator and then the activity's observers are set
 * up; anyone else is sent to sign-in.
 */
package app.wallpaper.ui

import android.view.View
import com.alleria.wallcraft.inWallpaper.InnerWallpaperActivity

class ToggleClickListener constructor(
    private val activity: InnerWallpaperActivity
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when {
            activity.isSignedIn() -> {
                activity.showProgress()
                activity.setupObservers()
            }
            else -> activity.startSignIn()
        }
    }

}

/*
 * LiveData observer that passes a view-model sign-in request to the detail activity; each emission
 * starts sign-in again.
 */
package app.wallpaper.ui

import androidx.lifecycle.Observer
import com.alleria.wallcraft.inWallpaper.InnerWallpaperActivity

class SignInRequestObserver(val activity: InnerWallpaperActivity) : Observer<Boolean> {
  /**
   * The emitted value is ignored; every change, even null, starts sign-in.
   */
  override fun onChanged(it: Boolean?) {
      activity.startSignIn()

    }
}

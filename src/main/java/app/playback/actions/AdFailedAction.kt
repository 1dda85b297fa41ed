/*
 * Runs when an ad fails to deliver. It dismisses the progress dialog, shows a "no video received"
 * toast and logs the failure.
 */
package app.playback.actions

import android.util.Log
import ads.wallpaper.showToast
import com.alleria.wallcraft.live.LiveDetailActivity

class AdFailedAction(private val activity: LiveDetailActivity) : () -> Unit {
  override fun invoke() {
        activity.progressDialog?.dismiss()
        showToast("no video received!")
        Log.i("Live_Ads", "failed")
    }
}

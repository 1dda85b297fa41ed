/*
 * Dismisses the progress dialog once the ad has loaded and logs the event.
 */
package app.playback.actions

import android.util.Log
import com.alleria.wallcraft.live.LiveDetailActivity

class AdLoadedAction(private val activity: LiveDetailActivity) : () -> Unit {
  override fun invoke() {
        activity.progressDialog?.dismiss()
        Log.i("Live_Ads", "loaded")
    }
}

/*
 * Dismisses the activity's progress dialog, if one is showing, and logs that the ad was closed.
 */
package app.playback.actions

import android.util.Log
import com.alleria.wallcraft.live.LiveDetailActivity

class AdClosedAction(private val activity: LiveDetailActivity) : () -> Unit {
  override fun invoke() {
        activity.progressDialog?.dismiss()
        Log.i("Live_Ads", "closed")
    }
}

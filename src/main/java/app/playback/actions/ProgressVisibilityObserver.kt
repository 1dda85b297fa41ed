/*
 * Follows the loading flag. true shows the rlProgress overlay, and false sets it GONE so it takes
 * no layout space. A null value throws at t!!.
 */
package app.playback.actions

import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import app.databinding.ViewIds
import com.alleria.wallcraft.live.LiveDetailActivity

class ProgressVisibilityObserver(private val activity: LiveDetailActivity) : Observer<Boolean> {
  override fun onChanged(t: Boolean?) {
    if (t!!) {
      activity.findViewById<RelativeLayout>(ViewIds.rlProgress).visibility = View.VISIBLE
    } else {
      activity.findViewById<RelativeLayout>(ViewIds.rlProgress).visibility = View.GONE
    }
  }
}

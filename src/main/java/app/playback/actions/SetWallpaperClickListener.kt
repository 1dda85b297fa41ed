/*
 * Shows the progress dialog before bindCallbacks. Each ad action in this package dismisses that
 * dialog when it runs.
 */
package app.playback.actions

import android.view.View
import com.alleria.wallcraft.live.LiveDetailActivity

class SetWallpaperClickListener(private val activity: LiveDetailActivity) : View.OnClickListener {
  override fun onClick(v: View?) {
        activity.showProgressDialog()
        activity.bindCallbacks()
    }
}

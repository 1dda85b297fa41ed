/*
 * Forwards a tap on the fave toggle to updateFavorite. A toggle flips before its click listener
 * runs, so isChecked is already the requested state.
 */
package app.playback.actions

import android.view.View
import androidx.appcompat.widget.AppCompatToggleButton
import app.databinding.ViewIds
import com.alleria.wallcraft.live.LiveDetailActivity

class FaveClickListener(private val activity: LiveDetailActivity, private val wallpaperId: Int?)
  : View.OnClickListener {
  override fun onClick(v: View?) {
        // wallpaperId must be non-null by the time of the tap, or the !! throws.
        activity.viewmodel.updateFavorite(wallpaperId!!, activity.findViewById<AppCompatToggleButton>(ViewIds.fave).isChecked)

    }
}

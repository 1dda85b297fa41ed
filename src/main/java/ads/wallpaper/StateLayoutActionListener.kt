/*
 * Runs the StateLayout's current onActionClicked handler on any click and ignores the clicked
 * view.
 */
package ads.wallpaper

import android.view.View
import com.alleria.wallcraft.utils.StateLayout

class StateLayoutActionListener(private val stateLayout: StateLayout) : View.OnClickListener {
    override fun onClick(view: View?) {
        stateLayout.onActionClicked.invoke()
    }
}

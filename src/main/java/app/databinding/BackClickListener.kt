/*
 * Sends every click to the activity's back-press handling; the clicked view is never read.
 */
package app.databinding

import android.view.View
import com.alleria.wallcraft.MainActivity

class BackClickListener(private val activity: MainActivity) : View.OnClickListener {
    override fun onClick(_view: View) {
        activity.onBackPressed()
    }
}

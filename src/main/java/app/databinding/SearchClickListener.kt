/*
 * Starts the activity's search on any click, no matter which view was clicked.
 */
package app.databinding

import android.view.View
import com.alleria.wallcraft.MainActivity

class SearchClickListener(private val activity: MainActivity) : View.OnClickListener {
    override fun onClick(_view: View) {
        activity.performSearch()
    }
}

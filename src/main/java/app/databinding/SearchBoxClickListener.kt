/*
 * On each click, finds the activity's search box layout by id and passes it, with the activity, to
 * MainActivity.handleSearchClick.
 */
package app.databinding

import android.view.View
import android.widget.RelativeLayout
import com.alleria.wallcraft.MainActivity
import de.appbound.wallcraft.R

class SearchBoxClickListener(private val activity: MainActivity) : View.OnClickListener {
    override fun onClick(_view: View) {
        val searchBox = activity.findViewById<View>(R.id.search_box) as RelativeLayout
        MainActivity.handleSearchClick(activity, searchBox)
    }
}

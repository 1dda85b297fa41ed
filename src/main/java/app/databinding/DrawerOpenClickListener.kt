/*
 * On each click, finds the activity's drawer layout and navigation view by id and opens the drawer
 * at that view with animation.
 */
package app.databinding

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView
import com.alleria.wallcraft.MainActivity
import de.appbound.wallcraft.R

class DrawerOpenClickListener(private val activity: MainActivity) : View.OnClickListener {
    override fun onClick(_view: View) {
        (activity.findViewById<View>(R.id.drawer) as DrawerLayout).openDrawer(
            activity.findViewById<View>(R.id.nav_menu) as NavigationView, true
        )
    }
}

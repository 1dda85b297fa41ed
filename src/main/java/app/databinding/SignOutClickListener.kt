/*
 * Click listener that ends the session through MainActivity and then redraws the user area from
 * the new state.
 */
package app.databinding

import android.view.View
import com.alleria.wallcraft.MainActivity

class SignOutClickListener(private val activity: MainActivity) : View.OnClickListener {
    override fun onClick(_view: View) {
        // The clicked view is ignored; signs out before user info refreshes.
        activity.signOut()
        activity.refreshUserInfo()
    }
}

/*
 * Click listener that hands sign-in to MainActivity; it keeps no state beyond the activity
 * reference.
 */
package app.databinding

import android.view.View
import com.alleria.wallcraft.MainActivity

class SignInClickListener(private val activity: MainActivity) :
    View.OnClickListener {
    /**
     * Any click starts the sign-in flow through the activity's startSignIn.
     */
    override fun onClick(view: View?) {
        activity.startSignIn()
    }
}

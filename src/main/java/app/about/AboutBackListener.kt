/*
 * Forwards a view click to the given AboutUsActivity's onBackPressed, so the control acts as a
 * back button.
 */
package app.about

import android.view.View
import com.alleria.wallcraft.about.AboutUsActivity

class AboutBackListener(private val activity: AboutUsActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.onBackPressed()
    }
}

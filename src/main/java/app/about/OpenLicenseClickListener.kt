/*
 * Click listener bound to the about activity; each click builds a VIEW intent from the license_url
 * string resource and starts it from that activity.
 */
package app.about

import android.content.Intent
import android.net.Uri
import android.view.View
import com.alleria.wallcraft.about.AboutUsActivity
import de.appbound.wallcraft.R

/**
 * Opens the open-source licence page in the browser.
 */
class OpenLicenseClickListener(private val activity: AboutUsActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.license_url))))
    }
}

/*
 * Click listener on InnerWallpaperActivity: the label is read at click time and parsed as a URI,
 * and any exception while starting the VIEW intent becomes a toast.
 */
package app.wallcraft.core.wallpaper

import android.content.Intent
import android.net.Uri
import android.view.View
import ads.wallpaper.showToast
import com.alleria.wallcraft.inWallpaper.InnerWallpaperActivity

/** Opens the author's link (the activity's label) in a browser. */
class CopyrightBoxClickListener(private val activity: InnerWallpaperActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(activity.label)))
        } catch (e: Exception) {
            showToast("Oops! Something's Wrong")
        }
    }
}

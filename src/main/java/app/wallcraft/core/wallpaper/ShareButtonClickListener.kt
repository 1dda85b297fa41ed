/*
 * Click listener that sends previewUrl as plain text through a "Share via" chooser, so the user
 * picks the target app each time, even when a default exists.
 */
package app.wallcraft.core.wallpaper

import android.content.Intent
import android.view.View
import com.alleria.wallcraft.inWallpaper.InnerWallpaperActivity

/** Shares the link of the wallpaper's preview image as text. */
class ShareButtonClickListener(private val activity: InnerWallpaperActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, activity.previewUrl)
        activity.startActivity(Intent.createChooser(intent, "Share via"))
    }
}

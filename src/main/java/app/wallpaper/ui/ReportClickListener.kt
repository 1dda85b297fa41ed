/*
 * On click, opens a report dialog in the alertic theme for the activity's wallpaper id,
 * registering the activity as its callback before showing it.
 */
package app.wallpaper.ui

import android.view.View
import com.alleria.wallcraft.inWallpaper.InnerWallpaperActivity
import de.appbound.wallcraft.R

class ReportClickListener constructor(
    private val activity: InnerWallpaperActivity
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val reportDialog =
            ReportDialog(
                activity,
                R.style.alertic_theme,
                activity.wallpaperId
            )
        reportDialog.setCallback(activity)
        reportDialog.show()
    }

}

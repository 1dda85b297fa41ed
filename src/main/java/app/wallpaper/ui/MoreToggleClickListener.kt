/*
 * Expands or collapses the lin_mores row inside the expanded view of the inner wallpaper screen
 * and plays rotate_more on the more icon each time. isMoreExpanded then flips to match. The state
 * lives on the activity, so it must start false while the row is collapsed for the first tap to
 * expand it.
 */
package app.wallpaper.ui

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import ads.wallpaper.LayoutAnimations
import app.databinding.ViewIds
import com.alleria.wallcraft.inWallpaper.InnerWallpaperActivity
import de.appbound.wallcraft.R

class MoreToggleClickListener(private val activity: InnerWallpaperActivity)
  : View.OnClickListener {
  override fun onClick(v: View?) {
        if (!activity.isMoreExpanded) {
            // Both views are looked up inside the expanded container rather than the whole
            // activity, so the ids resolve to that container's own children.
            LayoutAnimations.expand(activity.findViewById<View>(ViewIds.expanded).findViewById<LinearLayout>(ViewIds.lin_mores))
            LayoutAnimations.rotate(activity, R.anim.rotate_more, activity.findViewById<View>(ViewIds.expanded).findViewById<AppCompatImageView>(ViewIds.more))
            activity.isMoreExpanded = true
        } else {
            LayoutAnimations.collapse(activity.findViewById<View>(ViewIds.expanded).findViewById<LinearLayout>(ViewIds.lin_mores))
            LayoutAnimations.rotate(activity, R.anim.rotate_more, activity.findViewById<View>(ViewIds.expanded).findViewById<AppCompatImageView>(ViewIds.more))
            activity.isMoreExpanded = false
    }
  }
}

/*
 * Toggles the extra-options row on the live detail screen, using activity.moreVisible as the
 * current state. It expands or collapses lin_mores, plays rotate_more on the more icon, then flips
 * the flag. The same rotate animation is used in both directions.
 */
package app.playback.actions

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import ads.wallpaper.LayoutAnimations
import app.databinding.ViewIds
import com.alleria.wallcraft.live.LiveDetailActivity
import de.appbound.wallcraft.R

class LiveMoreToggleClickListener(private val activity: LiveDetailActivity) : View.OnClickListener {
  override fun onClick(v: View?) {
      if (!activity.moreVisible) {
      LayoutAnimations.expand(activity.findViewById<LinearLayout>(ViewIds.lin_mores))

        LayoutAnimations.rotate(activity, R.anim.rotate_more, activity.findViewById<AppCompatImageView>(ViewIds.more))

        // The flag changes only here, so it must start false while the row is collapsed; otherwise
        // the first tap collapses it.
        activity.moreVisible = true

      } else {
          LayoutAnimations.collapse(activity.findViewById<LinearLayout>(ViewIds.lin_mores))
          LayoutAnimations.rotate(activity, R.anim.rotate_more, activity.findViewById<AppCompatImageView>(ViewIds.more))
          activity.moreVisible = false

      }  }

}

/*
 * Opens and closes a LinearLayout by animating layoutParams.height over 250 ms, and plays a loaded
 * animation resource on any view. expand measures the full height first; collapse starts from
 * whatever measuredHeight the last measure left. Both use heightAnimation for the frames.
 */
package ads.wallpaper

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.Transformation
import android.widget.LinearLayout

/**
 * Height animations that open and close a panel, and a one-shot animation for its button.
 */
object LayoutAnimations {

    fun expand(v: LinearLayout) {
        // Measures at the parent's exact width with unlimited height, so measuredHeight is the
        // full wrapped height; the parent must itself be a View, or the cast throws.
        v.measure(
            View.MeasureSpec.makeMeasureSpec((v.parent as View).width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val target = v.measuredHeight
        // Starts at 1 px so the view does not lay out at its full height when it is made visible.
        v.layoutParams.height = 1
        v.visibility = View.VISIBLE
        // endHeight WRAP_CONTENT lets the opened panel resize with its content after the
        // animation.
        v.startAnimation(heightAnimation(v, 0, target, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    fun collapse(v: LinearLayout) {
        v.startAnimation(heightAnimation(v, v.measuredHeight, 0, 0))
    }

    fun rotate(context: Context, anim: Int, v: View) {
        v.startAnimation(AnimationUtils.loadAnimation(context, anim))
    }

    // Animates the height from one value to another; the last frame sets endHeight, and a panel
    // closed to 0 is hidden.
    private fun heightAnimation(v: View, from: Int, to: Int, endHeight: Int) = object : Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
            if (interpolatedTime == 1f) {
                v.layoutParams.height = endHeight
                if (endHeight == 0) v.visibility = View.GONE
            } else {
                // Example: from 0 to 200 at time 0.5 gives 100, and at time 0 the 0 is raised to 1
                // by coerceAtLeast.
                v.layoutParams.height = (from + (to - from) * interpolatedTime).toInt().coerceAtLeast(1)
            }
            v.requestLayout()
        }

        override fun willChangeBounds() = true
    }.apply { duration = 250 }
}

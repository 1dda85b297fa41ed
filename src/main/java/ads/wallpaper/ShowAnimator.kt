/*
 * Makes a view visible and plays the show_button animation on it.
 */
package ads.wallpaper

import android.view.View
import android.view.animation.AnimationUtils
import com.alleria.wallcraft.App
import de.appbound.wallcraft.R

object ShowAnimator{
    fun animateShow(v:View){
        val anim = AnimationUtils.loadAnimation(App.appContext, R.anim.show_button)
        // Visibility is set first, so the animation runs on a view that is on screen.
        v.visibility = View.VISIBLE
        v.startAnimation(anim)
    }
}

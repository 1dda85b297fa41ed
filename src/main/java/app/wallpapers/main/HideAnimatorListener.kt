/*
 * Animator listener that sets the view to GONE on end; onAnimationEnd also runs after a cancel, so
 * a cancelled animation hides the view too.
 */
package app.wallpapers.main

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * Hides the view once its closing reveal has run.
 */
class HideAnimatorListener(private val view: View) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.GONE
    }
}

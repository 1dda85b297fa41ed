package app.wallpaper.ui

import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import com.alleria.wallcraft.inWallpaper.InnerWallpaperActivity
import de.appbound.wallcraft.R
import androidx.constraintlayout.motion.widget.TransitionAdapter
import app.databinding.ViewIds
import com.alleria.wallcraft.views.galery.GalleryView

class GalleryClickListener constructor(
    private val activity: InnerWallpaperActivity
) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.toggleCopyrightBox()
        val gallery = activity.findCachedView(ViewIds.gallery) as GalleryView
        if (gallery.galleryAdapter == null || gallery.galleryAdapter?.items == null || gallery.galleryAdapter?.items?.isEmpty() == true) {
            return
        }
        val motionLayout = activity.findCachedView(ViewIds.motion_root) as MotionLayout
        if (motionLayout.currentState == R.id.endClick) {
            motionLayout.setTransitionDuration(100)
            motionLayout.transitionToState(R.id.start)
            // once back at start, re-arm the start -> end transition
            motionLayout.setTransitionListener(object : TransitionAdapter() {
                override fun onTransitionCompleted(motionLayout: MotionLayout, currentId: Int) {
                    if (currentId == R.id.start) {
                        motionLayout.setTransition(R.id.start, R.id.end)
                        // Removing the listener after the first arrival at start stops later
                        // completions from resetting the transition again.
                        motionLayout.setTransitionListener(null)
                    }
                }
            })
        } else {
            motionLayout.setTransition(R.id.start, R.id.endClick)
            motionLayout.transitionToEnd()
        }
    }

}

package app.wallpaper.ui

import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import com.alleria.wallcraft.inWallpaper.InnerWallpaperActivity
import de.appbound.wallcraft.R
import kotlinx.android.synthetic.main.activity_inner_wallpaper.*

class GalleryClickListener constructor(
    private val activity: InnerWallpaperActivity
) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.toggleCopyrightBox()
        if (activity.gallery.galleryAdapter == null || activity.gallery.galleryAdapter?.items == null || activity.gallery.galleryAdapter?.items?.isEmpty() == true) {
            return
        }
        val motionLayout = activity.motion_root
        // At endClick the layout goes back to start on a short 100 ms transition; otherwise start
        // -> endClick is set up from here.
        if (motionLayout.currentState == R.id.endClick) {
            activity.motion_root.setTransitionDuration(100)
            activity.motion_root.d(R.id.start)
            // once back at start, re-arm the start -> end transition
            activity.motion_root.setTransitionListener(object : b.g.a.b.A() {
                override fun a(motionLayout: MotionLayout, currentId: Int) {
                    if (currentId == R.id.start) {
                        activity.motion_root.a(R.id.start, R.id.end)
                        // Clearing the listener makes the re-arm happen once per return to start.
                        activity.motion_root.setTransitionListener(null)
                    }
                }
            })
        } else {
            activity.motion_root.a(R.id.start, R.id.endClick)
            activity.motion_root.l()
        }
    }

}

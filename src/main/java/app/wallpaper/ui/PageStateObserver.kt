package app.wallpaper.ui

import android.view.animation.AnimationUtils
import android.widget.ProgressBar
import androidx.constraintlayout.motion.widget.MotionLayout
import app.databinding.ViewIds
import app.gallery.GalleryState
import ads.wallpaper.gone
import com.alleria.wallcraft.inWallpaper.InnerWallpaperActivity
import com.alleria.wallcraft.views.galery.GalleryView
import de.appbound.wallcraft.R

/** Observes GalleryState changes and updates the gallery / motion layout / loading bar. */
class PageStateObserver(private val activity: InnerWallpaperActivity) : b.q.q<GalleryState> {
    override fun a(state: GalleryState) {
        when (state.type) {
            // listType and itemsType need non-null items. listType replaces the list, hides the
            // loader and plays a 250 ms start-to-end transition.
            GalleryState.listType() -> {
                (activity.findCachedView(ViewIds.loading) as ProgressBar).gone()
                (activity.findCachedView(ViewIds.motion_root) as MotionLayout).setTransitionDuration(250)
                (activity.findCachedView(ViewIds.motion_root) as MotionLayout).a(R.id.start, R.id.end)
                (activity.findCachedView(ViewIds.gallery) as GalleryView).setList(state.items!!)
                (activity.findCachedView(ViewIds.gallery) as GalleryView)
                    .startAnimation(AnimationUtils.loadAnimation(activity, R.anim.open_recycler))
            }
            // itemsType adds to the existing list and leaves the loader as it is.
            GalleryState.itemsType() -> {
                (activity.findCachedView(ViewIds.gallery) as GalleryView).addItems(state.items!!)
            }
            GalleryState.refreshType() -> {
                (activity.findCachedView(ViewIds.loading) as ProgressBar).gone()
            }
            GalleryState.appendType() -> {
                (activity.findCachedView(ViewIds.loading) as ProgressBar).gone()
                (activity.findCachedView(ViewIds.gallery) as GalleryView).setList(emptyList())
            }
        }
        // Busy is cleared for every state, unhandled types included, so scrolling can request the
        // next page.
        activity.viewModel.setBusy(false)
    }
}

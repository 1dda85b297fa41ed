package app.wallpaper.ui

import androidx.lifecycle.Observer
import android.view.animation.AnimationUtils
import android.widget.ProgressBar
import androidx.constraintlayout.motion.widget.MotionLayout
import app.databinding.ViewIds
import app.gallery.GalleryViewModel.GalleryState
import ads.wallpaper.gone
import com.alleria.wallcraft.inWallpaper.InnerWallpaperActivity
import com.alleria.wallcraft.views.galery.GalleryView
import de.appbound.wallcraft.R

/** Observes GalleryState changes and updates the gallery / motion layout / loading bar. */
class PageStateObserver(private val activity: InnerWallpaperActivity) : Observer<GalleryState> {
    override fun onChanged(state: GalleryState) {
        when (state.type) {
            // refreshType and appendType need non-null items. refreshType replaces the list, hides the
            // loader and plays a 250 ms start-to-end transition.
            GalleryState.refreshType() -> {
                (activity.findCachedView(ViewIds.loading) as ProgressBar).gone()
                (activity.findCachedView(ViewIds.motion_root) as MotionLayout).setTransitionDuration(250)
                (activity.findCachedView(ViewIds.motion_root) as MotionLayout).setTransition(R.id.start, R.id.end)
                (activity.findCachedView(ViewIds.gallery) as GalleryView).setList(state.items!!)
                (activity.findCachedView(ViewIds.gallery) as GalleryView)
                    .startAnimation(AnimationUtils.loadAnimation(activity, R.anim.open_recycler))
            }
            // appendType adds to the existing list and leaves the loader as it is.
            GalleryState.appendType() -> {
                (activity.findCachedView(ViewIds.gallery) as GalleryView).addWallPapers(state.items!!)
            }
            GalleryState.emptyType() -> {
                (activity.findCachedView(ViewIds.loading) as ProgressBar).gone()
            }
            GalleryState.loadingType() -> {
                (activity.findCachedView(ViewIds.loading) as ProgressBar).gone()
                (activity.findCachedView(ViewIds.gallery) as GalleryView).setList(emptyList())
            }
        }
        // Busy is cleared for every state, unhandled types included, so scrolling can request the
        // next page.
        activity.viewModel.isBusy = false
    }
}

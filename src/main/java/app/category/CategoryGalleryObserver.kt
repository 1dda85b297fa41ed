/*
 * Handles each gallery state from the view model. It hides the state layout, then either replaces
 * the gallery list and plays the opening animation (refresh) or appends items (append). Last, it
 * clears the view model's loading flag so the scroll listener can ask for another page.
 */
package app.category

import android.view.animation.AnimationUtils
import androidx.lifecycle.Observer
import app.databinding.ViewIds
import app.gallery.GalleryViewModel.GalleryState
import com.alleria.wallcraft.category.InnerCategoryActivity
import com.alleria.wallcraft.utils.StateLayout
import com.alleria.wallcraft.views.galery.GalleryView
import de.appbound.wallcraft.R

class CategoryGalleryObserver(
    private val activity: InnerCategoryActivity,
    private val tag: String,
    private val key: String
) : Observer<GalleryState> {

    override fun onChanged(state: GalleryState) {
        val type = state.type
        activity.findViewById<StateLayout>(ViewIds.stateLayout).hide()

        when (type) {
            GalleryState.refreshType() -> {
                // A refresh or append state must carry items, because the !! throws on null.
                activity.findViewById<GalleryView>(ViewIds.gallery).setList(state.items!!)
                activity.findViewById<GalleryView>(ViewIds.gallery).startAnimation(
                    AnimationUtils.loadAnimation(activity, R.anim.open_recycler)
                )
            }
            GalleryState.appendType() -> {
                activity.findViewById<GalleryView>(ViewIds.gallery).addWallPapers(state.items!!)
            }
        }

        // This runs for every state type, including one that matches neither branch.
        activity.viewModel.setLoading(false)
    }
}

package app.favorites

import android.view.View
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import ads.wallpaper.visible
import app.databinding.ViewIds
import com.alleria.wallcraft.data.model.FavoriteWallPaper
import com.alleria.wallcraft.utils.StateLayout
import com.alleria.wallcraft.views.ProgressCraft
import de.appbound.wallcraft.R

class FavoritesListObserver(private val fragment: FavoritesFragment) : Observer<List<FavoriteWallPaper>> {
    override fun onChanged(t: List<FavoriteWallPaper>) {
        // An empty adapter gets the first page; later pages are appended
        if (fragment.adapter.items.isNullOrEmpty()) {
            // On the first page, the progress and state views are hidden and the select box is
            // shown.
            fragment.requireView().findViewById<ProgressCraft>(ViewIds.progress).hide()
            fragment.requireView().findViewById<StateLayout>(ViewIds.stateLayout).hide()
            val toolbar = fragment.requireView().findViewById<View>(ViewIds.toolbar)
            toolbar.findViewById<AppCompatCheckBox>(ViewIds.selectBox).visible()
            // ArrayList copies t, so later appends to the adapter's items leave the observed list
            // unchanged.
            fragment.adapter.replaceItems(ArrayList(t))
            fragment.requireView().findViewById<RecyclerView>(ViewIds.gallery)
                .startAnimation(AnimationUtils.loadAnimation(fragment.k(), R.anim.open_recycler))
        } else {
            // Size is read before appending. For example, 20 shown plus 10 new calls
            // notifyRangeAdded(20, 30).
            val size = fragment.adapter.items.size
            fragment.adapter.items.addAll(t)
            fragment.adapter.notifyRangeAdded(size, fragment.adapter.items.size)
        }
    }
}

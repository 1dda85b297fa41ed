/*
 * Renders each page of favorites posted by the view model into the fragment's gallery adapter. The
 * first page arrives while the adapter list is null or empty, so it replaces that list and
 * switches the screen from loading to content. Later pages are appended in place and announced as
 * an inserted range.
 */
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
        if (fragment.adapter.wallpapers.isNullOrEmpty()) {
            fragment.requireView().findViewById<ProgressCraft>(ViewIds.progress).stop()
            fragment.requireView().findViewById<StateLayout>(ViewIds.stateLayout).hide()
            val toolbar = fragment.requireView().findViewById<View>(ViewIds.toolbar)
            // The select box in the toolbar is revealed only once the first data arrives.
            toolbar.findViewById<AppCompatCheckBox>(ViewIds.selectBox).visible()
            // A copy is stored so that later addAll calls change the adapter's own ArrayList, not
            // the list the LiveData delivered.
            fragment.adapter.wallpapers = ArrayList(t)
            fragment.requireView().findViewById<RecyclerView>(ViewIds.gallery)
                .startAnimation(AnimationUtils.loadAnimation(fragment.activity, R.anim.open_recycler))
        } else {
            // Size is read before appending. For example, 20 shown plus 10 new calls
            // notifyItemRangeInserted(20, 10).
            val size = fragment.adapter.wallpapers.size
            fragment.adapter.wallpapers.addAll(t)
            fragment.adapter.notifyItemRangeInserted(size, t.size)
        }
    }
}

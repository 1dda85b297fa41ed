/*
 * Renders each downloads list. It stops the spinner, reveals the toolbar select box, gives the
 * adapter a fresh list and replays the opening animation on the grid. This runs on every emission,
 * so the animation plays again after each reload.
 */
package app.downloads

import android.view.View
import android.view.animation.AnimationUtils
import ads.wallpaper.visible
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ViewIds
import com.alleria.wallcraft.data.model.SaveWallpaper
import com.alleria.wallcraft.views.ProgressCraft
import de.appbound.wallcraft.R

class DownloadsListObserver(private val fragment: DownloadsFragment) : Observer<List<SaveWallpaper>> {

    override fun onChanged(list: List<SaveWallpaper>) {
        showDownloads(list)
    }

    fun showDownloads(list: List<SaveWallpaper>) {
        fragment.requireView().findViewById<ProgressCraft>(ViewIds.progress).stop()

        fragment.requireView().findViewById<View>(ViewIds.toolbar)
            .findViewById<AppCompatCheckBox>(ViewIds.selectBox).apply { visible() }

        // The ArrayList copy keeps the adapter's list apart from the LiveData value.
        fragment.getAdapter().setWallpapers(ArrayList(list))
        fragment.requireView().findViewById<RecyclerView>(ViewIds.gallery).startAnimation(
            AnimationUtils.loadAnimation(fragment.activity, R.anim.open_recycler)
        )
    }
}

/*
 * Turns category load results into list updates for CategoryFragment. Every result hides the state
 * view. A success either creates and attaches the adapter for the first page or appends a later
 * page to it, and other statuses change nothing more. A page counts as the first when the
 * fragment's adapter is null, which onDestroyView restores.
 */
package app.category

import android.content.Intent
import android.view.View
import android.view.animation.AnimationUtils
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ViewIds
import ads.wallpaper.Resource
import ads.wallpaper.ResourceStatus
import ads.wallpaper.openActivity
import com.alleria.wallcraft.category.InnerCategoryActivity
import com.alleria.wallcraft.data.model.Category
import com.alleria.wallcraft.utils.StateLayout
import com.alleria.wallcraft.views.ProgressCraft
import de.appbound.wallcraft.R

class CategoryObserver(private val fragment: CategoryFragment) : Observer<Resource<List<Category>>> {
    override fun onChanged(resource: Resource<List<Category>>) {
        (fragment.findCachedView(ViewIds.stateLayout) as StateLayout).hide()
        when (resource.status) {
            ResourceStatus.SUCCESS -> {
                // No adapter yet means this is the first page for this view. It shows the list,
                // attaches the adapter and plays the opening animation.
                if (fragment.categoryAdapter == null) {
                    (fragment.findCachedView(ViewIds.progress) as ProgressCraft).stop()
                    (fragment.findCachedView(ViewIds.cats) as RecyclerView).visibility = View.VISIBLE
                    fragment.categoryAdapter = CategoryAdapter()
                    // A tap opens InnerCategoryActivity with the category's id, preview and title
                    // as extras.
                    fragment.categoryAdapter?.onItemClick = { it, _ ->
                        val intent = Intent(fragment.activity, InnerCategoryActivity::class.java)
                        intent.putExtra("id", it.id)
                        intent.putExtra("preview", it.preview)
                        intent.putExtra("title", it.title)
                        fragment.openActivity(intent)
                    }
                    (fragment.findCachedView(ViewIds.cats) as RecyclerView).adapter = fragment.categoryAdapter
                    // Assignment goes through the setter, so notifyDataSetChanged runs. The copy
                    // keeps later appends out of the resource's list.
                    fragment.categoryAdapter?.categories = ArrayList(resource.data!!)
                    (fragment.findCachedView(ViewIds.cats) as RecyclerView).startAnimation(
                        AnimationUtils.loadAnimation(
                            fragment.activity,
                            R.anim.open_recycler
                        )
                    )
                } else {
                    // Later pages are appended in place. For example, 20 shown plus 20 new gives
                    // notifyItemRangeInserted(20, 20).
                    val size = fragment.categoryAdapter?.categories?.size
                    fragment.categoryAdapter?.categories?.addAll(resource.data!!)
                    // size is read before addAll, so it marks where the new rows start. addAll
                    // bypasses the setter, so this range notify is the only refresh.
                    fragment.categoryAdapter?.notifyItemRangeInserted(size!!, resource.data!!.size)
                }
            }
            else -> {
            }

        }
    }
}

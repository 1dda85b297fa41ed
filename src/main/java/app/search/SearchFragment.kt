/*
 * Fragment that shows wallpaper search results in a GalleryView and receives SearchViewModel
 * callbacks. Once the activity exists, it registers itself as the callback and attaches
 * endless-scroll paging and item clicks. It then starts a search for searchTag. onDestroyView
 * unregisters it, so later results are dropped. A refresh state replaces the list with an
 * animation and an append state adds to it, while empty and error results go to the StateLayout.
 */
package app.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import ads.wallpaper.visible
import app.databinding.ViewIds
import app.gallery.GalleryViewModel.GalleryState
import com.alleria.wallcraft.utils.StateLayout
import com.alleria.wallcraft.views.ProgressCraft
import com.alleria.wallcraft.views.galery.GalleryView
import de.appbound.wallcraft.R

class SearchFragment : Fragment(), SearchViewModel.SearchCallback {


    companion object Factory{
        fun newInstance(search:String) : SearchFragment{
            val f= SearchFragment()
            f.searchTag=search
            return f
        }
    }
    /**
     * Resolved from Koin on first access, scoped to this fragment.
     */
    val viewModel: SearchViewModel by lazy(SearchViewModelLazy(this, null, null))
    /**
     * Set by newInstance before attachment; it is a plain field, not stored in the fragment's
     * arguments.
     */
    var searchTag : String=""

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_search, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel.callback=this
        val gallery = requireView().findViewById<GalleryView>(ViewIds.gallery)
        val manager = gallery.layoutManager as LinearLayoutManager
        gallery.addOnScrollListener(SearchScrollListener(this,manager))
        gallery.setOnItemClickListener(WallPaperClick(this))
        startSearch(searchTag)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.callback = null
    }



    override fun showEmpty() {
        val layout = requireView().findViewById<StateLayout>(ViewIds.stateLayout)
        layout.text = "Nothing Found"
        layout.action = "Try Again"
        layout.actionable = false
        layout.setVisibility(View.VISIBLE)
    }

    override fun showError() {
        val layout = requireView().findViewById<StateLayout>(ViewIds.stateLayout)
        // The retry handed to the state layout reruns the search at the current page, without
        // resetting it.
        layout.showError(SearchRetry(this))
    }

    override fun showList(data: GalleryState) {
        requireView().findViewById<StateLayout>(ViewIds.stateLayout).hide()
        // SearchSuccess sends a refresh state for page 1 and an append state for later pages;
        // other types are ignored.
        when(data.type){
            GalleryState.refreshType() ->{
                // Only a refresh stops the progress animation.
                requireView().findViewById<ProgressCraft>(ViewIds.progress).stop()
                val gallery = requireView().findViewById<GalleryView>(ViewIds.gallery)
                // items!! throws if the state carries no list.
                gallery.setList(data.items!!)
                requireView().findViewById<GalleryView>(ViewIds.gallery).startAnimation(AnimationUtils.loadAnimation(activity, R.anim.open_recycler));
            }
            GalleryState.appendType() -> {
                val gallery = requireView().findViewById<GalleryView>(ViewIds.gallery)
                gallery.addWallPapers(data.items!!)
            }
        }
    }


    /**
     * Shows progress and hides any state message, then passes isnew = true so the view model
     * resets to page 1 and drops pending requests.
     */
    fun startSearch(key:String) {
        searchTag = key
        val craft = requireView().findViewById<ProgressCraft>(ViewIds.progress)
        craft.visible()
        val layout = requireView().findViewById<StateLayout>(ViewIds.stateLayout)
        layout.hide()
        viewModel.search(searchTag, true)
    }
}

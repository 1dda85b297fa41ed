/*
 * Shows a paged wallpaper list for one feed type and opens a detail screen for a tapped item. The
 * fragment asks GalleryViewModel for pages. Successful pages come back through the observed state
 * LiveData and failures through the GalleryCallback methods, and both are drawn into the
 * GalleryView, the StateLayout and the pull-to-refresh spinner. The ViewModel's isLoading flag is
 * shared: it is set true before each request, set false by whichever response path runs, and read
 * by the endless-scroll listener so requests do not overlap. Listeners are attached in
 * onViewCreated, then onActivityCreated registers the callback and observer before issuing the
 * first fetch.
 */
package app.gallery

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.gallery.GalleryViewModel.GalleryCallback
import app.gallery.GalleryViewModel.GalleryState
import app.ui.base.BaseFragment
import ads.wallpaper.AdManager
import ads.wallpaper.openActivity
import ads.wallpaper.showToast
import com.alleria.wallcraft.data.remote.util.ApiValidation
import com.alleria.wallcraft.inWallpaper.InnerWallpaperActivity
import com.alleria.wallcraft.live.LiveDetailActivity
import com.alleria.wallcraft.utils.StateLayout
import com.alleria.wallcraft.views.ProgressCraft
import com.alleria.wallcraft.views.galery.GalleryView
import de.appbound.wallcraft.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import wallpaper.gallery.EndlessScrollListener

class GalleryFragment : BaseFragment(), GalleryCallback {
    companion object {
        fun newInstance(type: Int): GalleryFragment {
            val feedFragment = GalleryFragment()
            // type is assigned directly on the new instance and is passed unchanged to every
            // loadPage call.
            feedFragment.type = type
            return feedFragment
        }
    }

    /**
     * Feed type sent to the repository with every page request; it is 1 unless newInstance sets
     * it.
     */
    var type = 1
    /**
     * Obtained through Koin's viewModel delegate, so it is scoped to this fragment and survives
     * configuration changes.
     */
    val viewModel by viewModel<GalleryViewModel>()

    //region <lifecycle>
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_gallery, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The progress indicator runs and the gallery stays hidden until the first refresh state
        // arrives and swaps them.
        requireView().findViewById<ProgressCraft>(R.id.progress).start()
        requireView().findViewById<GalleryView>(R.id.gallery).also {
            it.visibility = View.GONE
        }
        // The callback and observer are registered before fetchWallpapers below, so the first
        // response has a receiver.
        viewModel.setCallback(this)
        // Every state first hides the state layout and stops the refresh spinner. Only REFRESH and
        // APPEND touch the list; any other type only resets isLoading.
        viewModel.state.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<StateLayout>(R.id.stateLayout).hide()
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
            when(it.type){
                GalleryState.refreshType() -> {
                    requireView().findViewById<ProgressCraft>(R.id.progress).stop()
                    requireView().findViewById<GalleryView>(R.id.gallery).also {
                        it.visibility = View.VISIBLE
                    }
                    // items is non-null here because refreshState and appendState always supply a
                    // list; setList replaces the contents, while the append branch extends them.
                    requireView().findViewById<GalleryView>(R.id.gallery).setList(it.items!!)
                    requireView().findViewById<GalleryView>(R.id.gallery).startAnimation(
                        AnimationUtils.loadAnimation(
                            requireContext(),
                            R.anim.open_recycler
                        )
                    )
                }
                GalleryState.appendType() -> {
                    requireView().findViewById<GalleryView>(R.id.gallery).addWallPapers(it.items!!)
                }
            }
            // Clearing the flag lets the scroll listener request the next page.
            viewModel.isLoading = false
        })
        fetchWallpapers()
    }

    /**
     * Requests an ad and then the next page, which loads whether the ad succeeds or fails; on
     * success the ad is added to the adapter first. With isRefresh true, loadPage is also called
     * once before the ad request. loadPage never gets its reset flag from here, so the page
     * counter continues from its current value.
     */
    fun fetchWallpapers(isRefresh: Boolean = false){
        viewModel.isLoading = true
        if(isRefresh)
            viewModel.loadPage(type)
        AdManager.loadAd({
            // If the view is gone when the ad arrives, the safe calls skip adding the ad, but the
            // page is still requested.
            view?.findViewById<GalleryView>(R.id.gallery)?.galleryAdapter?.addAd(it)
            viewModel.loadPage(type)
        },{
            viewModel.loadPage(type)
        }, isRefresh)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener {
            viewModel.isLoading = true
            // Passing true resets the ViewModel counter to 1. The fragment's type value is passed
            // unchanged.
            viewModel.loadPage(type, true)
        }
        // The cast requires the gallery to use a LinearLayoutManager or a subclass; any other
        // layout manager throws ClassCastException here.
        requireView().findViewById<GalleryView>(R.id.gallery).addOnScrollListener(object : EndlessScrollListener(
            requireView().findViewById<GalleryView>(R.id.gallery).layoutManager as LinearLayoutManager
        ) {
            // While this returns true, the listener does not call loadMore.
            override fun isLoading(): Boolean {
                return viewModel.isLoading
            }

            override fun loadMore() {
                Log.i("pagination", "${viewModel.page}")
                fetchWallpapers()
            }
        })
        // Live wallpapers open LiveDetailActivity and all others open InnerWallpaperActivity; both
        // receive the same id and preview extras.
        requireView().findViewById<GalleryView>(R.id.gallery).setOnItemClickListener { wallPaper ->
            if(wallPaper.is_live){
                val intent = Intent(requireContext(), LiveDetailActivity::class.java)
                intent.putExtra("id", wallPaper.id)
                intent.putExtra("preview", wallPaper.preview)
                this.openActivity(intent)
            }else{
                val wallpaperIntent = Intent(requireActivity(), InnerWallpaperActivity::class.java)
                wallpaperIntent.putExtra("id", wallPaper.id)
                wallpaperIntent.putExtra("preview", wallPaper.preview)
                this.openActivity(wallpaperIntent)
            }
        }
    }

    //endregion

    //region <GalleryViewModel.GalleryCallback>
    override fun onEmpty() {
        //update stateLayout
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
        // Runs when the first page comes back not found.
        requireView().findViewById<StateLayout>(R.id.stateLayout).apply {
            text = "Nothing Found"
            action = "Try Again"
            actionable = false
            visibility = View.VISIBLE
        }
        viewModel.isLoading = false
    }

    override fun onError() {
        //update stateLayout
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
        // Retry requests the page at the current counter without a reset, and it does not set
        // isLoading again.
        requireView().findViewById<StateLayout>(R.id.stateLayout).showError { viewModel.loadPage(type)  }
        viewModel.isLoading = false
    }

    override fun onValidationErrors(errors: List<ApiValidation>?) {
        //update stateLayout
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
        // Only the field names "field" and "message" react, and "field" also shows a toast. Other
        // names are ignored, and a null list shows nothing, but isLoading is still reset below.
        errors?.forEach{ apiError ->
            when(apiError.field){
                "field" -> {
                    showToast(apiError.message)
                    requireView().findViewById<StateLayout>(R.id.stateLayout).showError { viewModel.loadPage(type)  }
                }
                "message" -> requireView().findViewById<StateLayout>(R.id.stateLayout).showError { viewModel.loadPage(type)  }
            }
        }
        viewModel.isLoading = false
    }

    //endregion

    override fun clearViews() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing disposes any in-flight requests, so their handlers do not reach this fragment's
        // views after it is destroyed.
        viewModel.disposeAll()
    }


}

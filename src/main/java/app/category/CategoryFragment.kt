/*
 * Hosts the category list. It sets up the RecyclerView, keeps the list hidden behind a running
 * progress view, then asks the view model for the first page. Results arrive through a LiveData
 * observer, and failures arrive through the view model callback. Views are found by id through
 * findCachedView, whose cache is cleared with the view so stale views are not reused.
 * ScrollLoadListener loads further pages when the list reaches its end.
 */
package app.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ViewIds
import app.ui.base.BaseFragment
import ads.wallpaper.SpacingItemDecoration
import ads.wallpaper.showToast
import com.alleria.wallcraft.data.remote.util.ApiValidation
import com.alleria.wallcraft.utils.StateLayout
import com.alleria.wallcraft.views.ProgressCraft
import com.stone.vega.library.VegaLayoutManager
import de.appbound.wallcraft.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class CategoryFragment : BaseFragment(), CategoryViewModel.Callback {
    var categoryAdapter: CategoryAdapter? = null
    // Views looked up by id, kept until the fragment's view is destroyed
    var viewCache: HashMap<Int, View?>? = null
    val viewModel by viewModel<CategoryViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_cats, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val catsList = findCachedView(ViewIds.cats) as RecyclerView
        catsList.setLayoutManager(VegaLayoutManager())
        catsList.addItemDecoration(SpacingItemDecoration(8, SpacingItemDecoration.MODE_VERTICAL))
        catsList.setLayoutAnimation(
            AnimationUtils.loadLayoutAnimation(catsList.context, R.anim.layout_animation_fall_down)
        )
        (findCachedView(ViewIds.progress) as ProgressCraft).start()
        (findCachedView(ViewIds.cats) as RecyclerView).visibility = View.GONE
        // Reaching the bottom of the list requests the next page unless a load is already running.
        val scrollListener = ScrollLoadListener(this)
        (findCachedView(ViewIds.cats) as RecyclerView).addOnScrollListener(scrollListener)
        // Observing with the view's lifecycle stops updates when the view is destroyed.
        viewModel.categoriesLiveData.observe(viewLifecycleOwner, CategoryObserver(this))
        // The callback is assigned before the first load so that a failure of that load reaches
        // this fragment.
        viewModel.callback = this
        viewModel.loadCategories()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
        // Dropping the adapter makes CategoryObserver treat the next success as a first page for a
        // new view.
        categoryAdapter = null
    }

    // Returns the view with the given id, or null while the fragment has no view
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A cached null counts as a miss, so an id that was not found is looked up again next
        // time.
        var view: View? = viewCache!![id]
        if (view == null) {
            // Without a view nothing is cached, so a later call made once the view exists still
            // finds it.
            val root = this.view ?: return null
            view = root.findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    override fun clearViews() {
        // BaseFragment runs this from both onDestroyView and onDestroy, and the null-safe call
        // allows a cache that was never created.
        viewCache?.clear()
    }

    /**
     * Only entries with a non-empty field are handled. "field" shows its message and then the
     * error state, "message" shows only the error state, and other fields are ignored. Each
     * matching entry shows the error state again.
     */
    override fun onValidationErrors(validations: List<ApiValidation>?) {
        validations?.forEach {
            if (it.field.isNotEmpty()){
                when (it.field) {
                    "field" -> {
                        showToast(it.message)
                        onLoadFailed()
                    }
                    "message" -> {
                        onLoadFailed()
                    }
                }
            }
        }
    }

    /**
     * The retry loads the current page again, since page only advances on success. A missing state
     * view makes this a no-op.
     */
    override fun onLoadFailed() {
        (findCachedView(ViewIds.stateLayout) as StateLayout?)?.showError {
            viewModel.loadCategories()
        }
    }

    override fun onLoadEmpty() {
        (findCachedView(ViewIds.stateLayout) as StateLayout?)?.apply {
            text = "Nothing Found"
            // Not actionable, so an empty result offers no retry.
            actionable = false
            visibility = View.VISIBLE
        }
    }

    companion object {
        fun newInstance() =
            CategoryFragment()
    }
}

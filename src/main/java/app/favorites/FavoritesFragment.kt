/*
 * Shows the user's favorite wallpapers in a three-column grid, with multi-select and delete.
 * onActivityCreated wires the toolbar, the delete button and the adapter's hooks to small listener
 * classes. It then attaches a paging scroll listener and LiveData observers, registers this
 * fragment as the view model's callback and starts the first load. The view model reports login,
 * empty, failure and validation outcomes back through the FavoritesCallback methods, which hide
 * the select-all box and fill the state layout. A delete goes from the delete button through
 * showProgressDialog and the view model to ConfirmDeleteCallback, which reads adapter and
 * progressDialog from this fragment.
 */
package app.favorites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ViewIds
import app.databinding.BaseFragment
import app.progress.ProgressDialog
import ads.wallpaper.gone
import ads.wallpaper.showToast
import com.alleria.wallcraft.data.remote.util.ApiValidation
import com.alleria.wallcraft.utils.StateLayout
import com.alleria.wallcraft.views.ProgressCraft
import com.google.android.material.floatingactionbutton.FloatingActionButton
import de.appbound.wallcraft.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class FavoritesFragment : BaseFragment(), FavoritesViewModel.FavoritesCallback {

    /**
     * viewModel to handle user action
     * */
    val viewModel by viewModel<FavoritesViewModel>()

    /**
     * adapter for favorites list
     * */
    val adapter = FavoritesAdapter()

    /**
     * customized progress dialog
     * */
    var progressDialog: ProgressDialog? = null
        /**
         * Only showProgressDialog assigns it, while other classes may read and dismiss it.
         */
        private set

    /**
     * initial page of loading
     * */
    private var page = 1

    /**
     * These getters look the view up again on each access and throw through requireView when there
     * is no view, so they work only between onCreateView and onDestroyView.
     */
    private val progress get() = requireView().findViewById<ProgressCraft>(ViewIds.progress)
    private val toolbar get() = requireView().findViewById<View>(ViewIds.toolbar)
    private val delete get() = requireView().findViewById<FloatingActionButton>(ViewIds.delete)
    private val gallery get() = requireView().findViewById<RecyclerView>(ViewIds.gallery)
    private val stateLayout get() = requireView().findViewById<StateLayout>(ViewIds.stateLayout)

    /**
     * inflate the fragment layout
     * */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_downloads, container, false)
    }

    /**
     * called when view ready
     * */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // configure toolbar
        progress.start()
        // The select-all box starts hidden, and each state callback below hides it again.
        toolbar.findViewById<AppCompatCheckBox>(R.id.selectBox).gone()
        toolbar.findViewById<AppCompatTextView>(R.id.title).text = "Favorites"
        toolbar.findViewById<AppCompatCheckBox>(R.id.selectBox).setOnCheckedChangeListener(SelectAllListener(this))

        // configure delete button
        delete.setOnClickListener(DeleteClickListener(this))
        toolbar.findViewById<AppCompatImageView>(R.id.back).setOnClickListener(BackClickListener(this))
        // The adapter calls this on every selection change, so the delete button tracks selection
        // mode.
        adapter.onSelectionChanged = DeleteButtonVisibilityCallback(this)
        adapter.onItemClick = OpenWallpaperAction(this)

        // configure adapter
        gallery.adapter = adapter
        gallery.layoutManager = GridLayoutManager(gallery.context, 3, GridLayoutManager.VERTICAL, false)
        gallery.layoutAnimation = AnimationUtils.loadLayoutAnimation(gallery.context, R.anim.layout_animation_fall_down)

        // attach scroll listener
        gallery.addOnScrollListener(FavoritesPagingListener(this, gallery.layoutManager as GridLayoutManager))

        // observe favorites changes and loading states
        viewModel.favorites.observe(viewLifecycleOwner, FavoritesListObserver(this))
        // The callback is set before loadFavorites so that the error handlers' callback?. calls
        // reach this fragment rather than doing nothing.
        viewModel.loadingState.observe(viewLifecycleOwner, FavoritesLoadingObserver(this))
        // set callback to adjust state layout
        viewModel.callback = this

        // load favorites
        viewModel.loadFavorites()
    }

    override fun initViews() {
    }

    /**
     * client not logged in
     * */
    override fun onLoginRequired() {
        toolbar.findViewById<AppCompatCheckBox>(R.id.selectBox).gone()
        stateLayout.apply {
            text = "you need to login first"
            actionable = true
            visibility = View.VISIBLE
            image = R.drawable.google_logo
            action = "login with google"
            // The login button reuses the retry action to start loading again.
            onActionClicked = RetryLoadAction(this@FavoritesFragment)
        }
    }

    /**
     * call viewModel to reAttempt load favorites
     * */
    override fun initData() {
        viewModel.loadFavorites()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the callback keeps the view model from calling state methods whose view getters
        // would throw once the view is gone.
        viewModel.callback = null
    }

    /**
     * there is no favorite
     * */
    override fun onEmpty() {
        toolbar.findViewById<AppCompatCheckBox>(R.id.selectBox).gone()
        stateLayout.apply {
            text = "There is no Favorite"
            actionable = false
            visibility = View.VISIBLE
            image = R.drawable.ic_error_fav
        }
    }

    /**
     * generic error happened
     * */
    override fun onLoadFailed() {
        toolbar.findViewById<AppCompatCheckBox>(R.id.selectBox).gone()
        stateLayout.showError(ShowGenericErrorState(this))
    }

    /**
     * notify favorites fragment that there is some errors related to the api [ApiError]
     * */
    override fun onValidationFailed(errors: List<ApiValidation>?) {
        toolbar.findViewById<AppCompatCheckBox>(R.id.selectBox).gone()
        // A null list does nothing, and entries whose field is neither "field" nor "message" are
        // skipped.
        errors?.forEach {
            when (it.field) {
                "field" -> {
                    showToast(it.message)
                    stateLayout.showError(ShowApiErrorState(this, it))
                }
                "message" -> {
                    stateLayout.showError(ShowApiErrorRetryState(this, it))
                }
            }
        }
    }

    companion object {

        /**
         * create instance of fragment class
         * @return new instance of fragment
         * */
        fun newInstance() = FavoritesFragment()
    }

    fun showProgressDialog(){
        if(progressDialog == null){
            progressDialog = ProgressDialog.create()
        }
        // The dialog is made once and then reused, and fragmentManager!! throws if the fragment is
        // not attached.
        progressDialog?.show(fragmentManager!!,"progress")
    }
}

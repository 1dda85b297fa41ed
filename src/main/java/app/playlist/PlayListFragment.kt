/*
 * Shows the user's playlist in a three-column grid and lets them delete selected wallpapers or
 * schedule the whole list. On start it registers itself as the view model's callback and calls
 * refresh. The playListData observer fills the adapter, and the callback methods switch the
 * StateLayout to the error, empty or login screen. Adapter selection swaps the delete and play
 * buttons, and both actions show a shared progress dialog until the view model's completion
 * callback runs. The callback is cleared in onDestroyView, because every view getter depends on
 * the fragment's view existing.
 */
package app.playlist

import ads.wallpaper.gone
import ads.wallpaper.visible
import ads.wallpaper.openActivity
import ads.wallpaper.showToast
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.BaseFragment
import app.databinding.ViewIds
import app.progress.ProgressDialog
import com.alleria.wallcraft.data.model.PlayList
import com.alleria.wallcraft.data.remote.util.ApiValidation
import com.alleria.wallcraft.inWallpaper.InnerWallpaperActivity
import com.alleria.wallcraft.live.LiveDetailActivity
import com.alleria.wallcraft.utils.StateLayout
import com.alleria.wallcraft.views.ProgressCraft
import com.google.android.material.floatingactionbutton.FloatingActionButton
import de.appbound.wallcraft.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class PlayListFragment : BaseFragment(), PlayListViewModel.PlayListCallback {
    /**
     * Supplied by Koin's viewModel delegate, so it is tied to this fragment's ViewModel scope
     * rather than created in the constructor.
     */
    val viewModel: PlayListViewModel by viewModel()
    val adapter = PlaylistAdapter()
    private var spanCount: Int = 1
    /**
     * Created once on first use and then reused, so its onSelected handler is only attached at
     * that first creation.
     */
    private var scheduleDialog: ScheduleDialog? = null
    /**
     * Created once on first use and shared by the delete and schedule flows, and each flow
     * dismisses it in its completion callback.
     */
    var progressDialog: ProgressDialog? = null
        private set

    /**
     * Each of these getters looks the view up again on every access through requireView, so they
     * may only be used while the fragment has a view and throw IllegalStateException after
     * onDestroyView.
     */
    private val progress get() = requireView().findViewById<ProgressCraft>(ViewIds.progress)
    private val delete get() = requireView().findViewById<FloatingActionButton>(ViewIds.delete)
    private val play get() = requireView().findViewById<FloatingActionButton>(ViewIds.play)
    private val toolbar get() = requireView().findViewById<View>(ViewIds.toolbar)
    private val gallery get() = requireView().findViewById<RecyclerView>(ViewIds.gallery)
    private val stateLayout get() = requireView().findViewById<StateLayout>(ViewIds.stateLayout)
    private val textLayout get() = requireView().findViewById<AppCompatTextView>(ViewIds.textLayout)
    private val actionBtn get() = requireView().findViewById<AppCompatTextView>(ViewIds.actionBtn)


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_playlist, container, false)
    }

    @SuppressLint("SetTextI18n")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)


        // Starting state: the spinner runs and both action buttons stay hidden until playListData
        // delivers a result.
        progress.start()
        delete.hide()
        play.hide()

        // The select-all box stays hidden until a non-empty playlist arrives, and the observer
        // below shows it.
        toolbar.findViewById<AppCompatCheckBox>(R.id.selectBox).gone()
        toolbar.findViewById<AppCompatTextView>(R.id.title).text = "PlayList"
        toolbar.findViewById<AppCompatCheckBox>(R.id.selectBox).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) adapter.selectAll() else adapter.clearSelection()
        }
        toolbar.findViewById<AppCompatImageView>(R.id.back).setOnClickListener {
            activity?.onBackPressed()
        }
        delete.setOnClickListener {
            showProgressDialog()
            // The completion callback runs only after every selected item has been tried, and all
            // outcomes advance the chain, so the selected items are removed from the adapter even
            // if some requests failed.
            viewModel.deleteWallpapers(adapter.getSelectedWallpapers()) {
                adapter.deleteSelected()
                delete.hide()
                progressDialog?.dismiss()
                // Play comes back only while wallpapers remain; an emptied list shows the empty
                // state.
                if (!adapter.wallpapers.isEmpty()) {
                    play.show()
                } else {
                    showEmpty()
                }
            }
        }
        play.setOnClickListener {

            showScheduleDialog()
        }

        // A true flag means something is selected, so delete replaces play, and false swaps them
        // back, so this path never shows both buttons at once.
        adapter.onSelectionChanged = {

            if (it) {
                delete.show()
                play.hide()
            } else {
                delete.hide()
                play.show()
            }
        }
        // Live items open LiveDetailActivity and all others open InnerWallpaperActivity, and both
        // receive the same "id" and "preview" extras.
        adapter.onItemClick = {
            if (it.is_live) {
                val intent = Intent(activity, LiveDetailActivity::class.java)
                intent.putExtra("id", it.id)
                intent.putExtra("preview", it.preview)
                this.openActivity(intent)
            } else {
                val intent = Intent(context, InnerWallpaperActivity::class.java)
                intent.putExtra("id", it.id)
                intent.putExtra("preview", it.preview)
                this.openActivity(intent)
            }
        }

        gallery.apply {
            adapter = this@PlayListFragment.adapter
            // The grid always uses three columns, because spanCount is not used here.
            layoutManager = GridLayoutManager(context, 3, RecyclerView.VERTICAL, false)
            layoutAnimation = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_fall_down)
        }

        // A count of zero or below shows the empty state. Otherwise the title includes the count
        // (5 wallpapers gives "PlayList(5)"), and the adapter gets its own ArrayList copy of the
        // wallpapers.
        viewModel.playListData.observe(viewLifecycleOwner, Observer<PlayList> { playList ->

            progress.stop()
            stateLayout.hide()
            if (playList.wallpapers_count <= 0) {

                this.showEmpty()
            } else {
                toolbar.findViewById<AppCompatTextView>(R.id.title).text = "PlayList(${playList.wallpapers_count})"
                toolbar.findViewById<AppCompatCheckBox>(R.id.selectBox).visible()
                adapter.wallpapers = ArrayList(playList.wallpapers)
                gallery.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.open_recycler))
                play.show()
            }

        })

        // The callback is set before refresh so that errors from this first load can reach the
        // fragment.
        viewModel.setCallback(this)
        viewModel.refresh()
    }

    /**
     * Only entries whose field is "message" or "field" are handled, and "field" also shows a
     * toast. Every matching entry redraws the error, so the last one's message is the one left on
     * screen, and a null list changes nothing except hiding the select box.
     */
    override fun showValidationErrors(validations: List<ApiValidation>?) {
        toolbar.findViewById<AppCompatCheckBox>(R.id.selectBox).gone()
        validations?.forEach {

            when (it.field) {

                "message" -> {

                    stateLayout.showError {
                        textLayout.text = it.message
                        actionBtn.text = "Try Again"
                    }
                }
                "field" -> {
                    showToast(it.message)
                    stateLayout.showError {
                        textLayout.text = it.message
                        actionBtn.text = "Try Again"
                    }
                }
            }
        }
    }

    override fun showError() {
        toolbar.findViewById<AppCompatCheckBox>(R.id.selectBox).gone()

        // This generic text is used when no validation details are available.
        stateLayout.showError {
            textLayout.text = "Sorry,There Has been a Problem"
            actionBtn.text = "Try Again"
        }

    }

    override fun showEmpty() {

        toolbar.findViewById<AppCompatCheckBox>(R.id.selectBox).gone()
        // The empty state has no action button, so the user cannot retry from it.
        stateLayout.apply {
            text = "Playlist is Empty"
            actionable = false
            setVisibility(View.VISIBLE)
            image = R.drawable.ic_error_playlist
        }
    }

    override fun showLoginRequired() {
        toolbar.findViewById<AppCompatCheckBox>(R.id.selectBox).gone()

        // This state is actionable, and its button calls requestSignIn.
        stateLayout.apply {
            text = "you need to login first"
            actionable = true
            setVisibility(View.VISIBLE)
            image = R.drawable.google_logo
            action = "login with google"
            onActionClicked = {

                requestSignIn()
            }
        }

    }

    override fun initViews() {

    }

    /**
     * Reloads the playlist through the same path used on creation, so the observer and callbacks
     * handle the result.
     */
    override fun initData() {
        viewModel.refresh()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the view model from calling showError and the other state methods after the views
        // are gone, where the getters would throw.
        viewModel.setCallback(null)
    }


    private fun showScheduleDialog() {

        if (scheduleDialog == null) {
            scheduleDialog = ScheduleDialog.newInstance()
            // The time chosen in the dialog is passed to scheduleWallpapers, which schedules the
            // whole loaded playlist rather than just the current selection.
            scheduleDialog?.onSelected = {
                showProgressDialog()
                viewModel.scheduleWallpapers(it) {
                    progressDialog?.dismiss()
                }
            }
        }

        scheduleDialog?.show(fragmentManager!!, "schedule")

    }

    private fun showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = ProgressDialog.create()

        }
        // The same dialog instance is shown each time with the tag "progress".
        progressDialog?.show(fragmentManager!!, "progress")
    }

    companion object {

        fun newInstance(): PlayListFragment {
            return PlayListFragment()
        }
    }
}

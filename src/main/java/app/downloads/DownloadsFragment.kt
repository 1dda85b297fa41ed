/*
 * Downloads screen: inflates its layout, wires the toolbar, delete button and grid to small
 * listener classes, then observes the view model and starts the load. The list observer fills the
 * adapter and reveals the select box, and the adapter's selection callback shows or hides the
 * delete button. A delete click sends selected previews to the view model, and its success flag
 * makes the adapter drop the selected items. The listeners reach back through getAdapter,
 * viewModel and requireView, so they work only while the fragment's view exists.
 */
package app.downloads

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import ads.wallpaper.gone
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ViewIds
import app.offline.WallpaperAdapter
import app.ui.base.BaseFragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.alleria.wallcraft.views.ProgressCraft
import de.appbound.wallcraft.R

class DownloadsFragment : BaseFragment() {

    private var columnCount = 1
    private val adapter = WallpaperAdapter()
    /**
     * Koin resolves this on first access, scoped to this fragment with no qualifier or parameters.
     */
    val viewModel: DownloadsViewModel by lazy(DownloadsViewModelProvider(this, null, null))

    companion object {
        fun create() = DownloadsFragment()
    }

    fun getAdapter() = adapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_downloads, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The spinner keeps running until DownloadsListObserver stops it when a list arrives.
        requireView().findViewById<ProgressCraft>(ViewIds.progress).start()

        // The select box starts hidden, and DownloadsListObserver makes it visible once a list is
        // delivered.
        requireView().findViewById<View>(ViewIds.toolbar)
            .findViewById<AppCompatCheckBox>(ViewIds.selectBox)
            .gone()

        requireView().findViewById<View>(ViewIds.toolbar)
            .findViewById<AppCompatTextView>(ViewIds.title).text = "Downloads"

        requireView().findViewById<View>(ViewIds.toolbar)
            .findViewById<AppCompatCheckBox>(ViewIds.selectBox)
            .setOnCheckedChangeListener(DownloadsCheckedListener(this))

        requireView().findViewById<View>(ViewIds.toolbar)
            .findViewById<AppCompatImageView>(ViewIds.back)
            .setOnClickListener(DownloadsBackListener(this))

        requireView().findViewById<FloatingActionButton>(ViewIds.delete)
            .setOnClickListener(DownloadsDeleteListener(this))

        // Selection changes toggle the delete button, and item taps open the saved wallpaper.
        adapter.onSelectionChanged = DownloadsSelectionObserver(this)
        adapter.onItemClick = SavedWallpaperClickHandler(this)

        requireView().findViewById<RecyclerView>(ViewIds.gallery).apply {
            adapter = this@DownloadsFragment.adapter
            layoutManager = GridLayoutManager(context, 3, RecyclerView.VERTICAL, false)
            layoutAnimation = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_fall_down)
        }

        // Observers use this fragment's view as lifecycle owner and are registered before
        // loadDownloads, so the first result reaches them.
        viewModel.getDownloads().observe(viewLifecycleOwner, DownloadsListObserver(this))
        viewModel.getDeleted().observe(viewLifecycleOwner, DownloadsSelectionResetObserver(this))
        viewModel.loadDownloads()
    }

    override fun clearViews() {
    }
}

/*
 * Shows saved offline wallpapers in a RecyclerView and manages a multi-select mode. Each bound
 * view holder gets fresh click and long-click listeners. These flip the item's selected flag,
 * update selectedCount and toggle selection mode through this adapter's public members. selectAll,
 * deselectAll and deleteSelected change every item at once. Selection state lives on the
 * SaveWallpaper objects themselves, so it survives rebinding. onSelectionChanged tells the host
 * whenever the mode may have changed.
 */
package app.offline

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ViewIds
import app.databinding.layout.OfflinePreviewItemBinding
import com.alleria.wallcraft.data.model.SaveWallpaper
import de.appbound.wallcraft.R

class WallpaperAdapter : RecyclerView.Adapter<WallpaperAdapter.WallpaperViewHolder>() {

    val itemLimit = 100

    val resultCode = 105

    /**
     * While true, taps toggle items instead of opening them.
     */
    private var selectionMode = false

    private var wallpapers = ArrayList<SaveWallpaper>()

    /**
     * Number of items whose selected flag is set; the adapter and the two listeners keep it in
     * step by hand, and it is never recomputed from the list.
     */
    var selectedCount = 0


    inner class WallpaperViewHolder(
        val binding: ViewDataBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Lets the listeners reach the owning adapter's selection state and callbacks.
         */
        val adapter: WallpaperAdapter = this@WallpaperAdapter

        fun bind(wallpaper: SaveWallpaper) {

            // binding variable id 1 holds the wallpaper item
            binding.setVariable(1, wallpaper)
            binding.executePendingBindings()

            val liveImageView: ImageView = itemView.findViewById<AppCompatImageView>(ViewIds.live)
            liveImageView.visibility = if (wallpaper.is_live) View.VISIBLE else View.GONE
            // Selected items are drawn shrunk to 95% as a visual cue.
            itemView.scaleX = if (wallpaper.selected) 0.95f else 1.0f
            itemView.scaleY = if (wallpaper.selected) 0.95f else 1.0f
            // The checkmark shows on every item, but only while selection mode is on.
            itemView.findViewById<AppCompatImageView>(ViewIds.selected).visibility = if (isSelectionMode()) View.VISIBLE else View.GONE
            itemView.findViewById<AppCompatImageView>(ViewIds.selected).setImageResource(if (wallpaper.selected) R.drawable.selected_image else R.drawable.deselect_image)

            // click listener
            itemView.setOnClickListener(WallpaperClickListener(this,wallpaper))

            itemView.setOnLongClickListener(WallpaperLongClickListener(this,wallpaper))

        }
    }

    fun isSelectionMode(): Boolean {
        return selectionMode
    }

    fun setSelectionMode(selectionMode: Boolean) {
        this.selectionMode = selectionMode
    }


    var onItemClick: (SaveWallpaper) -> Unit = {}

    /**
     * Receives true when selection mode is on and false when it ends.
     */
    var onSelectionChanged: (Boolean) -> Unit = {}

    fun deselectAll() {
        selectionMode = false
        for (wallpaper in wallpapers) wallpaper.selected = false
        selectedCount = 0
        notifyDataSetChanged()
        onSelectionChanged(false)
    }

    fun selectAll() {
        selectionMode = true
        for (wallpaper in wallpapers) wallpaper.selected = true
        selectedCount = wallpapers.size
        notifyDataSetChanged()
        onSelectionChanged(selectionMode)
    }

    /**
     * Keeps the caller's list itself rather than a copy, so deleteSelected later removes items
     * from that same list.
     */
    fun setWallpapers(wallpapers: ArrayList<SaveWallpaper>) {
        this.wallpapers = wallpapers
        notifyDataSetChanged()
        onSelectionChanged(selectionMode)
    }

    fun getSelectedPreviews(): List<String> {
        val list = mutableListOf<String>()
        for (wallpaper in wallpapers) if (wallpaper.selected) list.add(wallpaper.preview)
        return list
    }

    fun deleteSelected() {
        // Selected items are gathered first and removed in a second pass, because removing from
        // the list while iterating over it would throw ConcurrentModificationException.
        val temp = mutableListOf<SaveWallpaper>()
        for (wallpaper in wallpapers) if (wallpaper.selected) temp.add(wallpaper)
        for (wallpaper in temp) wallpapers.remove(wallpaper)
        // Nothing selected is left, so selection mode ends and the count starts again from zero.
        deselectAll()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WallpaperViewHolder {
        val binding = OfflinePreviewItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return WallpaperViewHolder(binding)
    }

    override fun getItemCount(): Int = wallpapers.size

    override fun onBindViewHolder(holder: WallpaperViewHolder, position: Int) {
        val wallpaper = wallpapers[position]
        holder.bind(wallpaper)
    }

}

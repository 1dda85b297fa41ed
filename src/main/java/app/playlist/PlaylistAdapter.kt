/*
 * Shows a list of playlist wallpapers in a RecyclerView and manages a multi-select mode over them.
 * Each PlayListWallpaper carries its own selected flag, and the adapter keeps a running
 * selectedCount beside it. Long-pressing a row starts selection mode. Taps then toggle items until
 * the count reaches zero, and outside that mode a tap goes to onItemClick. Whenever the mode
 * changes, onSelectionChanged is told, except in deleteSelected. Callers read the chosen items
 * with getSelectedWallpapers, or change them in bulk through selectAll, clearSelection and
 * deleteSelected.
 */
package app.playlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ViewIds
import app.databinding.layout.PlaylistItemBinding
import com.alleria.wallcraft.data.model.PlayListWallpaper
import de.appbound.wallcraft.R

class PlaylistAdapter : RecyclerView.Adapter<PlaylistAdapter.PlaylistViewHolder>() {
    /**
     * When true, every row shows its selection icon and taps toggle selection instead of opening
     * the item.
     */
    var selectionMode = false
    /**
     * Counts the selected items so that taps can tell when the last one is deselected. It is only
     * changed by the methods and listeners in this class.
     */
    private var selectedCount = 0
    private val maxSelectable = 100
    private val editRequestCode = 105
    var onItemClick: Function1<PlayListWallpaper, Unit> =
        EmptyItemClickHandler
    var onSelectionChanged: Function1<Boolean, Unit> = EmptySelectionHandler
    /**
     * Replacing the list redraws every row and reports the current mode. It leaves selectionMode
     * and selectedCount as they were, so the new items' own selected flags are not counted.
     */
    var wallpapers: ArrayList<PlayListWallpaper> = arrayListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
            onSelectionChanged.invoke(selectionMode)
        }

    /**
     * Builds a new list holding the selected items in display order; it is empty when nothing is
     * selected.
     */
    fun getSelectedWallpapers(): List<PlayListWallpaper> = mutableListOf<PlayListWallpaper>().apply {
        wallpapers.forEach {
            if (it.selected) {
                add(it)
            }
        }
    }

    /**
     * Marks every item selected and sets the count to the list size. On an empty list this leaves
     * selectionMode true with a count of zero.
     */
    fun selectAll() {
        selectionMode = true
        wallpapers.forEach {
            it.selected = true
        }
        selectedCount = wallpapers.size
        notifyDataSetChanged()
        onSelectionChanged.invoke(selectionMode)
    }

    /**
     * Unselects every item, leaves selection mode and resets the count, then redraws all rows so
     * the selection icons hide.
     */
    fun clearSelection() {
        selectionMode = false
        wallpapers.forEach {
            it.selected = false
        }
        selectedCount = 0
        notifyDataSetChanged()
        onSelectionChanged.invoke(selectionMode)
    }

    /**
     * Selected items are gathered first and removed in a second pass, because removing from an
     * ArrayList while forEach walks it would throw ConcurrentModificationException.
     */
    fun deleteSelected() {
        val toDelete = mutableListOf<PlayListWallpaper>()
        wallpapers.forEach {
            if (it.selected) {
                toDelete.add(it)
            }
        }
        toDelete.forEach {
            wallpapers.remove(it)
        }
        // Nothing selected is left, so selection mode ends and the count starts again from zero;
        // the fragment sets the buttons itself.
        selectionMode = false
        selectedCount = 0
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaylistViewHolder {
        val hb = PlaylistItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return PlaylistViewHolder(hb)
    }

    override fun onBindViewHolder(holder: PlaylistViewHolder, position: Int) {
        holder.bind(wallpapers[position])
    }

    override fun getItemCount() = wallpapers.size

    inner class PlaylistViewHolder(val binding: ViewDataBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: PlayListWallpaper) {
            binding.setVariable(1, item)
            binding.executePendingBindings()
            // The live badge appears only for items whose is_live flag is set; otherwise it is
            // GONE and takes no space.
            itemView.findViewById<AppCompatImageView>(ViewIds.live).visibility = if (item.is_live) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // A selected row is drawn at 95% of its size on both axes as a visual mark. Rebinding
            // an unselected row resets it to 1, which matters because views are recycled.
            itemView.scaleX = if (item.selected) {
                0.95f
            } else {
                1f
            }
            itemView.scaleY = if (item.selected) {
                0.95f
            } else {
                1f
            }
            // The selection icon is shown only in selection mode. Its image then reflects the
            // item's own flag.
            itemView.findViewById<AppCompatImageView>(ViewIds.selected).visibility =
                if (!selectionMode) View.GONE else View.VISIBLE
            itemView.findViewById<AppCompatImageView>(ViewIds.selected).setImageResource(
                if (item.selected)
                    R.drawable.selected_image
                else
                    R.drawable.deselect_image
            )
            // In selection mode a tap flips the item and adjusts the count. For example, with one
            // item selected, tapping it brings the count from 1 to 0. That ends the mode, reports
            // it, and redraws every row to hide all icons. While the count stays above zero, only
            // this row is redrawn.
            itemView.setOnClickListener {
                if (selectionMode) {
                    item.selected = !item.selected
                    if (item.selected) {
                        selectedCount++
                    } else {
                        selectedCount--
                    }
                    if (selectedCount <= 0) {
                        selectionMode = false
                        onSelectionChanged.invoke(selectionMode)
                        notifyDataSetChanged()
                    } else {
                        notifyItemChanged(adapterPosition)
                    }
                } else {
                    onItemClick.invoke(item)
                }
            }
            // A long press starts selection mode with this item as the first selection, and
            // redraws all rows so every icon appears. During selection mode a long press does
            // nothing.
            itemView.setOnLongClickListener {
                if (!selectionMode) {
                    selectionMode = true
                    onSelectionChanged.invoke(selectionMode)
                    item.selected = true
                    selectedCount++
                    notifyDataSetChanged()
                }
                // Returning true consumes the long press, so the click listener does not also fire
                // and toggle the item back.
                true
            }

        }
    }

}

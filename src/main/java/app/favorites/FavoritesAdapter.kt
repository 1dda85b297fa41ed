package app.favorites

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.widget.AppCompatImageView
import app.databinding.ViewIds
import app.databinding.layout.FavoritesItemBinding
import com.alleria.wallcraft.data.model.FavoriteWallPaper
import de.appbound.wallcraft.R

class FavoritesAdapter : RecyclerView.Adapter<FavoritesAdapter.ViewHolder>() {

    private val minItems = 105
    private val maxItems = 100
    var selectionMode = false
    var selectedCount = 0

    /**
     * when selection changed notify fragment to show delete button
     */
    var onSelectionChanged: (Boolean) -> Unit = { Unit }

    /**
     * handle item click - will pass click to fragment
     */
    var onItemClick: (FavoriteWallPaper) -> Unit = {Unit}

    /**
     * wallpapers list
     */
    var wallpapers: ArrayList<FavoriteWallPaper> = arrayListOf()
        set(value) {
            // Replacing the list redraws it and re-reports the current mode; selectedCount keeps
            // its value.
            field = value
            notifyDataSetChanged()
            onSelectionChanged(selectionMode)
        }


    /**
     * delete selected wallpapers from the list
     * */
    fun deleteSelected(){
        // filter builds a new list first, so removing from wallpapers inside forEach does not
        // change the list being iterated.
        wallpapers.filter { it.selected }.forEach { it ->
            wallpapers.remove(it)
        }
        // Nothing selected is left, so selection mode ends and the count starts again from zero.
        clearSelection()
    }

    /**
     * clear current selection
     * */
    fun clearSelection() {
        // Mode, flags and count are reset together so selectedCount matches the flags again.
        selectionMode = false
        wallpapers.forEach { it.selected = false }
        selectedCount = 0
        notifyDataSetChanged()
        onSelectionChanged(selectionMode)
    }

    /**
     * return selected wallpapers
     * */
    fun getSelectedWallpapers() = wallpapers.filter { it.selected }

    /**
     * select all wallpaper
     * */
    fun selectAll() {
        selectionMode = true
        wallpapers.forEach { it.selected = true }
        // Every item is now selected, so the count equals the list size; 12 items give a count of
        // 12.
        selectedCount = wallpapers.size
        notifyDataSetChanged()
        onSelectionChanged(selectionMode)
    }

    /**
     * on create view holder
     * */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = FavoritesItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    /**
     * get number of items
     * */
    override fun getItemCount() = wallpapers.size

    /**
     * bind viewholder
     * */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(wallpapers[position])
    }

    /**
     * view holder
     * */
    inner class ViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Gives the click listeners access to the outer adapter's selection state.
         */
        val adapter = this@FavoritesAdapter

        /**
         * bind view holder
         * */
        fun bind(item: FavoriteWallPaper) {
            binding.setVariable(1, item)
            binding.executePendingBindings()

            // Show live-image
            itemView.findViewById<AppCompatImageView>(ViewIds.live).visibility =
                if (item.is_live) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            // Set scale to selected/deselected ones
            itemView.scaleX = if (item.selected) 0.95f else 1f
            // Selected items shrink to 95% on both axes; others are set back to full size because
            // views are recycled.
            itemView.scaleY = if (item.selected) 0.95f else 1f

            // Show/hide select indicator
            itemView.findViewById<AppCompatImageView>(ViewIds.selected).visibility = if (selectionMode) View.VISIBLE else View.GONE

            // update image resource
            itemView.findViewById<AppCompatImageView>(ViewIds.selected).setImageResource(if (item.selected) R.drawable.selected_image else R.drawable.deselect_image)

            // handle click | long click
            itemView.setOnClickListener(ItemClickListener(this, item))
            // Listeners are rebuilt on every bind so they hold the item bound now, not one from a
            // recycled view.
            itemView.setOnLongClickListener(ItemLongClickListener(this, item))
        }
    }

}

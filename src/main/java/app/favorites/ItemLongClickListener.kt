/*
 * A long press starts selection mode with the pressed item as the first selection, and it changes
 * nothing while selection mode is already on.
 */
package app.favorites

import android.view.View
import com.alleria.wallcraft.data.model.FavoriteWallPaper

class ItemLongClickListener(
    private val viewHolder: FavoritesAdapter.ViewHolder,
    private val wallpaper: FavoriteWallPaper
) : View.OnLongClickListener {

    override fun onLongClick(v: View?): Boolean {
        if (!viewHolder.adapter.selectionMode) {
            viewHolder.adapter.selectionMode = true
            viewHolder.adapter.onSelectionChanged(viewHolder.adapter.selectionMode)
            wallpaper.selected = true
            // Every cell is then redrawn because each one now shows its select indicator.
            viewHolder.adapter.selectedCount++
            viewHolder.adapter.notifyDataSetChanged()
        }
        // Returning true consumes the long press, so no ordinary click follows it.
        return true
    }
}

/*
 * Handles a tap on a grid item. In selection mode it toggles that item and keeps the adapter's
 * selected count in step; otherwise it passes the wallpaper to onItemClick.
 */
package app.favorites

import android.view.View
import com.alleria.wallcraft.data.model.FavoriteWallPaper

class ItemClickListener(
    private val viewHolder: FavoritesAdapter.ViewHolder,
    private val wallpaper: FavoriteWallPaper
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (viewHolder.adapter.selectionMode) {
            wallpaper.selected = !wallpaper.selected
            if (wallpaper.selected) viewHolder.adapter.selectedCount++
            else viewHolder.adapter.selectedCount--
            if (viewHolder.adapter.selectedCount <= 0) {
                viewHolder.adapter.selectionMode = false
                viewHolder.adapter.onSelectionChanged(false)
                viewHolder.adapter.notifyDataSetChanged()
            } else {
                // Otherwise only this cell needs a redraw for its scale and check image.
                viewHolder.adapter.notifyItemChanged(viewHolder.adapterPosition)
            }
        } else {
            viewHolder.adapter.onItemClick(wallpaper)
        }
    }
}

/*
 * Handles a tap on an offline wallpaper: in selection mode it toggles that item's selection, and
 * otherwise it reports the item through the adapter's onItemClick.
 */
package app.offline

import android.view.View
import com.alleria.wallcraft.data.model.SaveWallpaper

class WallpaperClickListener(private val holder: WallpaperAdapter.WallpaperViewHolder, private val wallpaper: SaveWallpaper): View.OnClickListener {
    override fun onClick(view: View) {
        val adapter = holder.adapter
        if (adapter.isSelectionMode()) {
            wallpaper.selected = !wallpaper.selected
            if (wallpaper.selected) adapter.selectedCount++ else adapter.selectedCount--
            if (adapter.selectedCount <= 0) {
                adapter.setSelectionMode(false)
                adapter.onSelectionChanged(false)
                adapter.notifyDataSetChanged()
            } else {
                adapter.notifyItemChanged(holder.adapterPosition)
            }
        } else {
            adapter.onItemClick(wallpaper)
        }
    }
}

/*
 * Starts selection mode on a long press, selects the pressed item, and redraws all rows so the
 * checkmarks appear.
 */
package app.offline

import android.view.View
import com.alleria.wallcraft.data.model.SaveWallpaper

class WallpaperLongClickListener(private val holder: WallpaperAdapter.WallpaperViewHolder, private val wallpaper: SaveWallpaper): View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        val adapter = holder.adapter
        if (!adapter.isSelectionMode()) {
            adapter.setSelectionMode(true)
            adapter.onSelectionChanged(adapter.isSelectionMode())
            wallpaper.selected = true
            adapter.selectedCount++
            adapter.notifyDataSetChanged()
        }
        // Returns true even when selection mode is already on, so the long press is always
        // consumed and no normal click follows.
        return true
    }
}

/*
 * On recycling, wallpaper holders drop their binding and image and ad holders their banner; other
 * holders stay untouched.
 */
package wallpaper.gallery

import androidx.recyclerview.widget.RecyclerView
import ads.wallpaper.AdViewHolder

object ViewRecycledListener : RecyclerView.RecyclerListener{
 override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
  if(holder is WallPaperAdapter.WallPaperViewHolder) holder.clear()
  else if(holder is AdViewHolder) holder.clearBanner()
 }
}

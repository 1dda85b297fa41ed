/*
 * Shows one list that mixes wallpapers and native ads: each entry's class and is_vip flag pick its
 * layout, and the matching holder binds it. Pages arrive through addWallPapers and ads through
 * addAd, each announcing only the inserted range, while assigning items redraws everything.
 * Wallpaper holders bind through data binding, load the preview with the shared glide request and
 * call onItemClick on tap; recycling undoes the binding and the image load.
 */
package wallpaper.gallery

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ViewIds
import app.databinding.layout.PreviewItemBinding
import app.databinding.layout.PreviewLiveItemBinding
import ads.wallpaper.AdViewHolder
import ads.wallpaper.ImageLoader
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.alleria.wallcraft.data.model.WallPaper
import com.alleria.wallcraft.utils.GlideRequest
import de.appbound.wallcraft.R

class WallPaperAdapter(val glide: GlideRequest<Drawable>) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

 /**
  * The three view types only need to differ from one another; getItemViewType and
  * onCreateViewHolder compare against them.
  */
 private val liveViewType = 100
 private val previewViewType = 105
 private val adsViewType = 110
 lateinit var callback : GalleryCallback

 var items : ArrayList<Any> = ArrayList()
  set(value) {
   // The list passed in is kept, not copied, so later adds also change the caller's list.
   field = value
   notifyDataSetChanged()
  }
 var onItemClick : (WallPaper) -> Unit = {}

 fun addWallPapers(newList : List<WallPaper>){
  // The old size is taken before addAll; with 20 items and 10 added, rows 20 to 29 are announced.
  val size = items.size; items.addAll(newList); notifyItemRangeInserted(size, newList.size)
 }
 /**
  * The ad goes at the end and is announced at once, so a page added after it starts after the ad.
  */
 fun addAd(ads : UnifiedNativeAd) { items.add(ads); notifyItemInserted(items.size - 1) }
 /**
  * Any view type other than the two wallpaper types gets an ad holder.
  */
 override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when{
  viewType == previewViewType -> PreviewViewHolder(PreviewItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
  viewType == liveViewType -> LiveViewHolder(PreviewLiveItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
  else -> AdViewHolder.create(parent)
 }
 override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
  // Holders of any other type get no cleanup before the base call.
  if(holder is WallPaperViewHolder) holder.clear() else if(holder is AdViewHolder) holder.clearBanner()
  super.onViewRecycled(holder)
 }
 override fun getItemCount() = items.size
 override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
  // The casts hold because getItemViewType chose the holder from the same entry.
  if(holder is WallPaperViewHolder) holder.bind(items[position]as WallPaper)
  else if(holder is AdViewHolder) holder.bindAd(items[position] as UnifiedNativeAd)
 }
 /**
  * is_vip alone picks the live layout, so a vip wallpaper with is_live false still uses
  * liveViewType; every non-WallPaper entry counts as an ad.
  */
 override fun getItemViewType(position: Int) = when(val item = items[position]){ is WallPaper -> if(item.is_vip) liveViewType else previewViewType else -> adsViewType}

 /**
  * Common base so recycling can clear either wallpaper layout without knowing which one it holds.
  */
 abstract inner class WallPaperViewHolder(val binding : ViewDataBinding) : RecyclerView.ViewHolder(binding.root){
  abstract fun bind(paper : WallPaper)
  abstract fun clear()
 }
 inner class PreviewViewHolder(val previewBinding: ViewDataBinding) : WallPaperViewHolder(previewBinding){
  /**
   * Unbinds and cancels the image request on the preview view so a recycled row does not receive
   * the old picture; getInstance()!! throws if no ImageLoader exists.
   */
  override fun clear(){previewBinding.unbind();ImageLoader.getInstance()!!.requestManager.clear(itemView.findViewById<View>(R.id.preview))}
  override fun bind(paper : WallPaper) {
   // binding variable id 1 holds the wallpaper
   previewBinding.setVariable(1, paper)
   previewBinding.executePendingBindings()
   // The image comes from the adapter's shared glide request, loading paper.preview into the
   // preview view.
   itemView.findViewById<ImageView>(R.id.preview).let{glide.load(paper.preview).into(it)}
   // The badge shows only for is_live wallpapers.
   itemView.findViewById<AppCompatImageView>(ViewIds.livee).visibility = if(paper.is_live) View.VISIBLE else View.GONE
   // Set anew on each bind so a tap reports the wallpaper bound now, not an earlier one.
   itemView.setOnClickListener { onItemClick(paper) }
  }
 }
 inner class LiveViewHolder(val liveBinding: ViewDataBinding) : WallPaperViewHolder(liveBinding){
  override fun clear() {liveBinding.unbind();ImageLoader.getInstance()!!.requestManager.clear(itemView.findViewById<View>(R.id.preview))}
  override fun bind(paper: WallPaper) {
   // binding variable id 1 holds the wallpaper
   liveBinding.setVariable(1, paper)
   liveBinding.executePendingBindings()
   itemView.findViewById<ImageView>(R.id.preview).let{glide.load(paper.preview).into(it)}
   // Same as the preview holder, except the badge uses this layout's live id.
   itemView.findViewById<AppCompatImageView>(ViewIds.live).visibility = if(paper.is_live) View.VISIBLE else View.GONE
   itemView.setOnClickListener { onItemClick(paper) }
  }
 }
 interface GalleryCallback
}

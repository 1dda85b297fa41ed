package app.wallpaper.ui

import app.databinding.ViewIds
import com.alleria.wallcraft.inWallpaper.InnerWallpaperActivity
import com.alleria.wallcraft.views.galery.GalleryView

/** Adds the item to the gallery adapter and starts loading related wallpapers. */
class GalleryItemHandler(private val activity: InnerWallpaperActivity) : (c.d.b.a.a.b.k) -> Unit {
    fun onItemsLoaded(it: c.d.b.a.a.b.k) {
        (activity.findCachedView(ViewIds.gallery) as GalleryView)
            .galleryAdapter?.addAd(it)
        activity.viewModel.loadRelatedWallpapers(activity.wallpaperId)
    }
    override fun invoke(p1: c.d.b.a.a.b.k) = onItemsLoaded(p1)
}

/*
 * Native-ad callback for the wallpaper detail screen; both steps read the activity's state as it
 * is when the ad arrives.
 */
package app.wallpaper.ui

import com.google.android.gms.ads.formats.UnifiedNativeAd
import app.databinding.ViewIds
import com.alleria.wallcraft.inWallpaper.InnerWallpaperActivity
import com.alleria.wallcraft.views.galery.GalleryView

/** Adds the item to the gallery adapter and starts loading related wallpapers. */
class GalleryAdHandler(private val activity: InnerWallpaperActivity) : (UnifiedNativeAd) -> Unit {
    fun onAdLoaded(it: UnifiedNativeAd) {
        (activity.findCachedView(ViewIds.gallery) as GalleryView)
            .galleryAdapter?.addAd(it)
        activity.viewModel.loadRelatedWallpapers(activity.wallpaperId)
    }
    override fun invoke(ad: UnifiedNativeAd) = onAdLoaded(ad)
}

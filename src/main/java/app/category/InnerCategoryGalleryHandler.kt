/*
 * When a native ad arrives, adds it to the gallery's adapter if one is set, then asks the view
 * model to load a page for the activity's category.
 */
package app.category

import app.databinding.ViewIds
import com.alleria.wallcraft.category.InnerCategoryActivity
import com.alleria.wallcraft.views.galery.GalleryView
import com.google.android.gms.ads.formats.UnifiedNativeAd

class InnerCategoryGalleryHandler(private val activity: InnerCategoryActivity) : (UnifiedNativeAd) -> Unit {
    override fun invoke(ad: UnifiedNativeAd) {
        activity.findViewById<GalleryView>(ViewIds.gallery).galleryAdapter?.addAd(ad)
        activity.viewModel.loadPage(activity.categoryId)
    }
}

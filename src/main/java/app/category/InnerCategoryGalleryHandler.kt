package app.category

import app.databinding.ViewIds
import com.alleria.wallcraft.category.InnerCategoryActivity
import com.alleria.wallcraft.views.galery.GalleryView

class InnerCategoryGalleryHandler(private val activity: InnerCategoryActivity) : (c.d.b.a.a.b.k) -> Unit {
    override fun invoke(ad: c.d.b.a.a.b.k) {
        // With no gallery adapter the ad is dropped, but the next page is still requested.
        activity.findViewById<GalleryView>(ViewIds.gallery).galleryAdapter?.addAd(ad)
        activity.viewModel.loadPage(activity.categoryId)
    }
}

package app.category

import androidx.recyclerview.widget.LinearLayoutManager
import com.alleria.wallcraft.category.InnerCategoryActivity
import wallpaper.gallery.EndlessScrollListener

class CategoryScrollListener(
    manager: LinearLayoutManager,
    private val activity: InnerCategoryActivity,
    private val tag: String,
    private val key: String
) : EndlessScrollListener(manager) {

    /**
     * Loading state comes from the view model flag, which CategoryGalleryObserver clears after
     * each delivered page and the error handlers after a failed one.
     */
    override fun isLoading(): Boolean {
        return activity.viewModel.isLoading()
    }

    override fun loadMore() {
        activity.loadCategory()
    }
}

/*
 * When invoked, asks InnerCategoryActivity's view model to load a page for its current category.
 */
package app.category

import com.alleria.wallcraft.category.InnerCategoryActivity

class InnerCategoryRefresh(private val activity: InnerCategoryActivity) : () -> Unit {
    override fun invoke() {
        activity.viewModel.loadPage(activity.categoryId)
    }
}

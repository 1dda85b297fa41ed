/*
 * Callable refresh hook that asks the view model to load a page for the activity's category id.
 */
package app.category

import com.alleria.wallcraft.category.InnerCategoryActivity

class CategoryRefreshAction(private val activity: InnerCategoryActivity) : () -> Unit {

    fun refresh() {
        activity.viewModel.loadPage(activity.categoryId)
    }

    override fun invoke() {
        refresh()
    }
}

/*
 * When the scroll state changes and the list can no longer scroll down, loads the next category
 * page unless a load is already running.
 */
package app.category

import androidx.recyclerview.widget.RecyclerView

class ScrollLoadListener(private val fragment: CategoryFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // The direction 1 means downward, so false means the end of the list is showing.
        if (!recyclerView.canScrollVertically(1)) {
            if (!fragment.viewModel.isLoading) {
                fragment.viewModel.loadCategories()
            }
        }
    }
}

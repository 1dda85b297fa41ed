/*
 * Not-found callback for SearchViewModel; example: page 1 shows the empty state, and on page 2 the
 * list that is shown stays.
 */
package app.search

import com.alleria.wallcraft.data.remote.util.ApiError

class SearchNotFound(private val viewModel: SearchViewModel) : (ApiError?)->Unit {
    override fun invoke(p1: ApiError?) {
        // Only a first-page not-found changes the screen; later pages just clear the loading flag.
        if (viewModel.page <= 1)
            viewModel.callback?.showEmpty()
        viewModel.isLoading = false
    }
}

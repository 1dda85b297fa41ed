/*
 * Error callback for SearchViewModel that ignores the error itself and reads only the view model's
 * page and callback.
 */
package app.search

import com.alleria.wallcraft.data.remote.util.ApiError

class SearchFailure (private val viewModel: SearchViewModel) : (ApiError?)->Unit{
    override fun invoke(p1: ApiError?) {
        // Only the first page changes the screen; later pages just clear the loading flag.
        if (viewModel.page <= 1)
            viewModel.callback?.showError()
        viewModel.isLoading = false
    }
}

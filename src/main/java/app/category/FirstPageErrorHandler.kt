/*
 * Error callback for a page request. At page 1 or below it notifies the callback's first-page
 * error, then it always clears loading.
 */
package app.category

import com.alleria.wallcraft.data.remote.util.ApiError

class FirstPageErrorHandler(
    private val viewModel: CategoryWallpapersViewModel
) : (ApiError?) -> Unit {

    fun handleInitialError(apiError: ApiError?) {
        if (viewModel.getPage() <= 1)
            viewModel.getCallback()?.onFirstPageError()
        viewModel.setLoading(false)
    }

    override fun invoke(apiError: ApiError?) {
        handleInitialError(apiError)
    }
}

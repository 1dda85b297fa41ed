/*
 * Failure callback for a page request. At page 1 or below it notifies the callback's first-page
 * failure, then it always clears loading.
 */
package app.category

import com.alleria.wallcraft.data.remote.util.ApiError

class FirstPageFailureHandler(
    private val viewModel: CategoryWallpapersViewModel
) : (ApiError?) -> Unit {

    fun handleInitialFailure(apiError: ApiError?) {
        if (viewModel.getPage() <= 1)
            viewModel.getCallback()?.onFirstPageFailure()
        viewModel.setLoading(false)
    }

    override fun invoke(apiError: ApiError?) {
        handleInitialFailure(apiError)
    }
}

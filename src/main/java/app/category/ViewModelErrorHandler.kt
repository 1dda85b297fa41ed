/*
 * Handles a bad-request error for CategoryWallpapersViewModel. Only on the first page does it pass
 * the error's params to the callback, and it always clears loading.
 */
package app.category

import com.alleria.wallcraft.data.remote.util.ApiError

internal class ViewModelErrorHandler(
    private val viewModel: CategoryWallpapersViewModel
) : (ApiError?) -> Unit {
    override fun invoke(it: ApiError?) {
        if (viewModel.getPage() <= 1) {
            viewModel.getCallback()?.onValidationErrors(it?.params)
        }
        viewModel.setLoading(false)
    }
}

package app.category

import com.alleria.wallcraft.data.remote.util.ApiError

internal class ViewModelErrorHandler(
    private val viewModel: InnerCategoryViewModel
) : (ApiError?) -> Unit {
    override fun invoke(it: ApiError?) {
        // Errors are only reported before the first page loads; failures on later pages are not
        // reported.
        if (viewModel.page <= 1) {
            // A null error passes null params on to the callback.
            viewModel.callback?.onValidationErrors(it?.params)
        }
    }
}

/*
 * Validation-error callback for FavoritesViewModel; it passes the error's params to
 * onValidationFailed, or null when the error itself is null.
 */
package app.favorites

import com.alleria.wallcraft.data.remote.util.ApiError

class ValidationStateHandler(private val viewModel: FavoritesViewModel) : (ApiError?) -> Unit {
    override fun invoke(e: ApiError?) {
        onApiError(e)
    }

    fun onApiError(e: ApiError?) {
        // Only a first-page failure reaches the callback; loading clears either way.
        if (viewModel.page <= 1) {
            viewModel.callback?.onValidationFailed(e?.params)
        }
        viewModel.isLoading = false
    }
}

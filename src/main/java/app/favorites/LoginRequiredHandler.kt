/*
 * On an API error, asks for login only while on page one or below, and always clears the loading
 * flag.
 */
package app.favorites

import com.alleria.wallcraft.data.remote.util.ApiError

class LoginRequiredHandler(private val viewModel: FavoritesViewModel) : (ApiError?) -> Unit {
    override fun invoke(e: ApiError?) {
        onApiError(e)
    }

    fun onApiError(e: ApiError?) {
        if (viewModel.page <= 1) {
            viewModel.callback?.onLoginRequired()
        }
        viewModel.isLoading = false
    }
}

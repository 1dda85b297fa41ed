/*
 * Error callback that shows the error's params as validation errors on the view model's current
 * callback, if one is set.
 */
package app.playlist

import com.alleria.wallcraft.data.remote.util.ApiError

class ParamsErrorCallback (private val loader: PlayListViewModel) : (ApiError?) -> Unit{
    override fun invoke(error: ApiError?) {
        loader.getCallback()?.showValidationErrors(error?.params)
    }
}

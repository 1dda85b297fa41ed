/*
 * Error callback for PlayListViewModel that turns any failure into the callback's error view.
 */
package app.playlist

import com.alleria.wallcraft.data.remote.util.ApiError

class FailureCallback(private val loader: PlayListViewModel) : (ApiError?)->Unit{
    override fun invoke(p1: ApiError?) {
        // The error is ignored; only an attached callback is told.
        loader.getCallback()?.showError()
    }
}

/*
 * PlayListViewModel error callback that turns any error into the empty-list state on the attached
 * callback.
 */
package app.playlist

import com.alleria.wallcraft.data.remote.util.ApiError

class NotFoundCallback(private val loader: PlayListViewModel) : (ApiError?)->Unit{
    override fun invoke(p1: ApiError?) {
        // The error is ignored; nothing happens while no callback is attached.
        loader.getCallback()?.showEmpty()
    }
}

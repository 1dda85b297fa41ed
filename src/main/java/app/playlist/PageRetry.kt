/*
 * Error callback that ignores the error it receives and calls deleteFrom again on the view model
 * with the same list and success action, one page further on.
 */
package app.playlist

import com.alleria.wallcraft.data.model.PlayListWallpaper
import com.alleria.wallcraft.data.remote.util.ApiError

class PageRetry (private val loader: PlayListViewModel,
                 private val list: List<PlayListWallpaper>,
                 private val page: Int,
                 private val onSuccess:()->Unit) : (ApiError?) -> Unit{
    override fun invoke(p1: ApiError?) {
        loader.deleteFrom(list,page+1,onSuccess)
    }
}

/*
 * Handler that takes an ApiError and does nothing; subscribeBy uses it when the caller gives no
 * failure callback.
 */
package ads.wallpaper

import com.alleria.wallcraft.data.remote.util.ApiError

object IgnoreFailure : (ApiError) -> Unit {
    override fun invoke(it: ApiError) {

    }
}

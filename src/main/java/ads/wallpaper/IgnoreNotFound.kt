/*
 * Handler that takes an ApiError and does nothing; subscribeBy uses it when the caller gives no
 * not-found callback.
 */
package ads.wallpaper

import com.alleria.wallcraft.data.remote.util.ApiError

object IgnoreNotFound : (ApiError) -> Unit {
    override fun invoke(it: ApiError) {

    }
}

/*
 * Handler that takes an ApiError and does nothing; subscribeBy uses it when the caller gives no
 * login callback.
 */
package ads.wallpaper

import com.alleria.wallcraft.data.remote.util.ApiError

object IgnoreLogin : (ApiError) -> Unit {
    override fun invoke(it: ApiError) {

    }
}

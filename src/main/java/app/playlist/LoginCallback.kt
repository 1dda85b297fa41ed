/*
 * PlayListViewModel error callback whose result is always the login-required state, whatever error
 * is given.
 */
package app.playlist

import com.alleria.wallcraft.data.remote.util.ApiError

class LoginCallback(private val loader: PlayListViewModel) : (ApiError?)->Unit{
    override fun invoke(p1: ApiError?) {
        // The error is ignored; only an attached callback is asked to prompt.
        loader.getCallback()?.showLoginRequired()
    }
}

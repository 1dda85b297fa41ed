/*
 * Error step of the update check: the ApiError is ignored and loadTokenIds runs, the same call
 * made when no forced update is needed.
 */
package app.splash

import com.alleria.wallcraft.data.remote.util.ApiError
import com.alleria.wallcraft.splash.SplashActivity

/**
 * A failed update check does not stop the app: the chain goes on to the ad ids.
 */
class SplashUpdateFailureHandler(private val activity: SplashActivity) : (ApiError) -> Unit {
    override fun invoke(error: ApiError) {
        activity.loadTokenIds()
    }
}

/*
 * Error step of the ad-id request: the error is ignored and navigateNext runs just as it does on
 * success.
 */
package app.splash

import com.alleria.wallcraft.data.remote.util.ApiError
import com.alleria.wallcraft.splash.SplashActivity

/**
 * Without ad ids the app still goes on; the ads keep the ids stored before.
 */
class SplashErrorFallback(private val activity: SplashActivity) : (ApiError) -> Unit {
    override fun invoke(error: ApiError) {
        activity.navigateNext()
    }
}

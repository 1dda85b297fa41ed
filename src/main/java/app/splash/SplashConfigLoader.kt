/*
 * Success step of the ad-id request: copies the native, fullscreen and reward ids from the
 * response data into SPManager, then continues with navigateNext.
 */
package app.splash

import com.alleria.wallcraft.data.model.ClientId
import com.alleria.wallcraft.data.remote.util.RemoteModel
import com.alleria.wallcraft.data.sp.SPManager
import com.alleria.wallcraft.splash.SplashActivity

/**
 * Stores the ad unit ids the ads read from SPManager, then leaves the splash.
 */
class SplashConfigLoader(private val activity: SplashActivity) : (RemoteModel<ClientId, Any>) -> Unit {
    override fun invoke(response: RemoteModel<ClientId, Any>) {
        // Writes come before navigateNext so later screens read the new ids; the fullscreen id is
        // stored as fullBanner.
        SPManager.native = response.data.native
        SPManager.fullBanner = response.data.fullscreen
        SPManager.reward = response.data.reward
        activity.navigateNext()
    }
}

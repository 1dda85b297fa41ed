/*
 * Starts MainActivity through the openActivity extension, then finishes the splash so that Back
 * from the main screen does not return to it.
 */
package app.splash

import android.content.Intent
import ads.wallpaper.openActivity
import app.dialogs.LoginDialog
import com.alleria.wallcraft.MainActivity
import com.alleria.wallcraft.splash.SplashActivity

/**
 * Close callback of the splash's LoginDialog: opens the main screen and drops the splash.
 */
class MainNavigator(private val dialog: LoginDialog, private val activity: SplashActivity) : () -> Unit {
    override fun invoke() {
        activity.openActivity(Intent(activity, MainActivity::class.java))
        activity.finish()
    }
}

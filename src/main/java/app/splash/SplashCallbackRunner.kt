/*
 * Looks the dialogs up by the exact tags "login" and "update", so they must be shown under those
 * tags, as SplashUpdateChecker does for "update"; otherwise checkUpdate could run twice.
 */
package app.splash

import com.alleria.wallcraft.splash.SplashActivity

/**
 * Posted by SplashActivity.onResume: starts the update check, unless the splash is finishing or
 * its login or update dialog is still up (as on coming back from Google sign-in).
 */
class SplashCallbackRunner(private val activity: SplashActivity) : Runnable {
    override fun run() {
        val fm = activity.supportFragmentManager
        if (activity.isFinishing || fm.findFragmentByTag("login") != null || fm.findFragmentByTag("update") != null) return
        activity.checkUpdate()
    }
}

/*
 * Success step of the update check: it compares the server's version_code with the installed
 * versionCode, then either blocks on a dialog or continues the splash chain.
 */
package app.splash

import app.dialogs.UpdateDialog
import com.alleria.wallcraft.data.model.Update
import com.alleria.wallcraft.data.remote.util.RemoteModel
import com.alleria.wallcraft.splash.SplashActivity

/**
 * A forced update newer than the installed version shows UpdateDialog; otherwise the chain goes
 * on to the ad ids.
 */
class SplashUpdateChecker(private val activity: SplashActivity) : (RemoteModel<Update, Any>) -> Unit {
    override fun invoke(response: RemoteModel<Update, Any>) {
        val update = response.data
        @Suppress("DEPRECATION")
        val versionCode = activity.packageManager.getPackageInfo(activity.packageName, 0).versionCode
        // Example: a forced update with code 12 against installed code 11 shows the dialog; code
        // 11 against 11, or any unforced update, continues.
        if (update.is_force && update.version_code > versionCode) {
            // When the activity is not resumed, no dialog is shown and loadTokenIds is not called
            // either.
            if (activity.resumed) UpdateDialog.newInstance(update.link).show(activity.supportFragmentManager, "update")
        } else {
            activity.loadTokenIds()
        }
    }
}

/*
 * Launches SplashActivity against a BackendServer and checks each branch of its start chain. The
 * chain covers the background picture, the update check after 2.5 s of looper time, the ad unit
 * ids stored in SPManager, and the route either to MainActivity or to the login dialog and its
 * buttons. Each test starts from empty settings. The backend is steered per test: it can announce
 * an update, fail its next request or be stopped. Tests advance the clock with pass(2500), then
 * waitFor, because the backend's replies arrive asynchronously.
 */
package shell

import android.accounts.AccountManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.view.KeyEvent
import android.widget.ImageView
import android.widget.TextView
import ads.wallpaper.WallpaperFileCache
import app.databinding.ViewIds
import app.dialogs.LoginDialog
import app.dialogs.UpdateDialog
import com.alleria.wallcraft.App
import com.alleria.wallcraft.MainActivity
import com.alleria.wallcraft.data.sp.SPManager
import com.alleria.wallcraft.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import shell.ShellTestSupport.answerSignIn
import shell.ShellTestSupport.pass
import stubserver.BackendServer
import testing.waitFor
import java.io.File

/** Launch: splash background, update check, ad ids, route to the main screen or the login dialog, sign-in from it. */
@RunWith(RobolectricTestRunner::class)
class SplashTest {

    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = ShellTestSupport.startServer()
    }

    @After
    fun tearDown() = ShellTestSupport.tearDown(server)

    private fun launch(): SplashActivity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    /**
     * Null until the chain has shown the dialog under its "login" tag.
     */
    private fun loginDialog(activity: SplashActivity) = activity.supportFragmentManager.findFragmentByTag("login") as LoginDialog?

    private fun opensMain(activity: SplashActivity) {
        // Reading nextStartedActivity consumes it, so a later check sees only activities started
        // after this one.
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun splashShowsFirstDownloadThenStoresAdIdsAndOffersLogin() {
        // A 9x16 PNG named 5.png in the downloads directory gives the splash a downloaded picture
        // to show as its background.
        File(WallpaperFileCache.getDownloadsDir()).mkdirs()
        File(WallpaperFileCache.getDownloadsDir(), "5.png").outputStream().use {
            Bitmap.createBitmap(9, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        val activity = launch()
        // From empty settings, one splash launch leaves the rate index at 1.
        assertEquals(1, SPManager.rateIndex)
        // the placeholder at once, then the downloaded picture
        waitFor { activity.findViewById<ImageView>(ViewIds.back).drawable.let { it != null && it !is ColorDrawable } }

        // After the update check, the ad unit ids come from the backend. The login dialog is then
        // shown instead of opening main.
        pass(2500)
        waitFor { loginDialog(activity) != null }
        assertEquals("stub-native-unit", SPManager.native)
        assertEquals("stub-fullscreen-unit", SPManager.fullBanner)
        assertEquals("stub-reward-unit", SPManager.reward)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun forcedNewerVersionShowsUpdateDialogWhoseButtonOpensTheLinkAndBackFinishes() {
        // setUpdate(2, true) makes the backend announce the newer forced update that this test
        // name describes. The update dialog's button opens app/latest.apk under the backend's base
        // URL. The native id stays empty, since the chain stops before storing ad ids.
        server.setUpdate(2, true)
        val activity = launch()
        pass(2500)
        waitFor { activity.supportFragmentManager.findFragmentByTag("update") != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag("update") as UpdateDialog
        dialog.requireView().findViewById<TextView>(ViewIds.update).performClick()
        val open = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, open.action)
        assertEquals(server.baseUrl() + "app/latest.apk", open.dataString)
        assertEquals("", SPManager.native)

        // Sent to the dialog's window rather than the activity, the back key finishes the splash.
        dialog.dialog!!.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun recreatedUpdateDialogStillOpensTheLink() {
        server.setUpdate(2, true)
        // The controller is kept so that the activity can be recreated. The link must still work
        // on the update dialog that is restored after recreation.
        val controller = Robolectric.buildActivity(SplashActivity::class.java).setup()
        pass(2500)
        waitFor { controller.get().supportFragmentManager.findFragmentByTag("update") != null }
        controller.recreate()
        val activity = controller.get()
        (activity.supportFragmentManager.findFragmentByTag("update") as UpdateDialog).requireView().findViewById<TextView>(ViewIds.update).performClick()
        assertEquals(server.baseUrl() + "app/latest.apk", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun withoutServerAndWithLoginDialogOffTheSplashStillOpensMain() {
        // With login prompts off and no backend, the chain still opens main, and no ad id is
        // stored.
        SPManager.loginDialog = false
        server.stop()
        val activity = launch()
        pass(2500)
        waitFor { activity.isFinishing }
        opensMain(activity)
        assertEquals("", SPManager.native)
    }

    @Test
    fun loginDialogRemindDontShowAndBack() {
        // Each call launches a new splash and waits for its login dialog. The extra idle runs the
        // dialog's posted work before its views are read.
        fun dialogOf(): Pair<SplashActivity, LoginDialog> {
            val activity = launch()
            pass(2500)
            waitFor { loginDialog(activity) != null }
            shadowOf(android.os.Looper.getMainLooper()).idle()
            return activity to loginDialog(activity)!!
        }
        var (activity, dialog) = dialogOf()
        // Remind opens main and keeps login prompts on; dontshow opens main and turns them off.
        dialog.requireView().findViewById<TextView>(ViewIds.remind).performClick()
        opensMain(activity)
        assertTrue(SPManager.loginDialog)

        dialogOf().let { activity = it.first; dialog = it.second }
        dialog.requireView().findViewById<TextView>(ViewIds.dontshow).performClick()
        opensMain(activity)
        assertFalse(SPManager.loginDialog)

        // Turned back on so that the third round shows the dialog. Back then finishes the splash
        // without opening main.
        SPManager.loginDialog = true
        dialogOf().let { activity = it.first; dialog = it.second }
        dialog.dialog!!.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertTrue(activity.isFinishing)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun googleSignInFromLoginDialogStoresAccountAndTokenThenOpensMainOnce() {
        System.setProperty("google_account", "ann@example.com")
        val controller = Robolectric.buildActivity(SplashActivity::class.java).setup()
        val activity = controller.get()
        pass(2500)
        waitFor { loginDialog(activity) != null }
        loginDialog(activity)!!.requireView().findViewById<TextView>(ViewIds.google).performClick()
        // The splash is paused and stopped while the sign-in answer arrives, then brought back to
        // the front.
        controller.pause().stop()
        answerSignIn(activity, 305)
        controller.restart().resume()
        waitFor { activity.isFinishing }
        val accounts = AccountManager.get(App.appContext).getAccountsByType(App.appContext.getString(de.appbound.wallcraft.R.string.pkg_name))
        assertEquals(listOf("ann@example.com"), accounts.map { it.name })
        // The token must begin with the "Bearer stub-token-" prefix; the assertion message shows
        // the whole token on failure.
        assertTrue(SPManager.token, SPManager.token.startsWith("Bearer stub-token-"))
        assertEquals("ann@example.com", SPManager.userName)
        assertTrue(activity.isSignedIn())
        opensMain(activity)
        // the runner posted on coming back does not start the chain again
        shadowOf(activity).clearNextStartedActivities()
        // Looper time and real time both pass here, so a second start of the chain would have had
        // time to open main again.
        pass(2500)
        ShellTestSupport.settle()
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun signInWithoutAccountFailsWithToastAndStillOpensMain() {
        val activity = launch()
        pass(2500)
        waitFor { loginDialog(activity) != null }
        loginDialog(activity)!!.requireView().findViewById<TextView>(ViewIds.google).performClick()
        // With no google_account, the OK answer still fails. The toast and the opening of main
        // happen without waiting for the backend.
        answerSignIn(activity, 305)
        assertEquals("login failed !", ShadowToast.getTextOfLatestToast())
        opensMain(activity)
        assertFalse(activity.isSignedIn())
    }

    @Test
    fun signInWhoseVerificationFailsShowsLoginFailedAndOpensMain() {
        System.setProperty("google_account", "ann@example.com")
        val activity = launch()
        pass(2500)
        waitFor { loginDialog(activity) != null }
        loginDialog(activity)!!.requireView().findViewById<TextView>(ViewIds.google).performClick()
        // Making the next backend request fail breaks the sign-in's verification, so a toast
        // appears, main still opens, and no account is stored.
        server.failNext(500)
        answerSignIn(activity, 305)
        waitFor { activity.isFinishing }
        assertEquals("login failed !", ShadowToast.getTextOfLatestToast())
        opensMain(activity)
        assertTrue(AccountManager.get(App.appContext).getAccountsByType(App.appContext.getString(de.appbound.wallcraft.R.string.pkg_name)).isEmpty())
    }
}

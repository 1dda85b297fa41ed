/*
 * Exercises the app's background parts directly rather than through screens. These are the account
 * authenticator bound by AuthenticatorService and the AuthActivity sign-in it hands off to, the
 * push-message service, the FileProvider, analytics, and the connectivity broadcast that retries
 * the daily wallpaper. Only tests that reach the backend start a BackendServer; after() stops it
 * when present and clears the google_account property and the settings. RecordingFirebaseAnalytics
 * replaces FirebaseAnalytics.logEvent in the one test that installs it as a shadow, collecting the
 * events in a list kept on its companion.
 */
package shell

import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.accounts.IAccountAuthenticatorResponse
import android.app.WallpaperManager
import android.content.Intent
import android.net.ConnectivityManager
import com.alleria.wallcraft.data.sp.SPManager
import stubserver.BackendServer
import testing.waitFor
import android.os.Bundle
import android.os.Environment
import android.os.Parcel
import android.widget.Button
import androidx.core.content.FileProvider
import app.account.AccountAuthActivity
import app.analytics.Analytics
import app.databinding.ViewIds
import com.alleria.wallcraft.App
import com.alleria.wallcraft.Auth.AuthActivity
import com.alleria.wallcraft.account.AuthenticatorService
import com.alleria.wallcraft.services.MyFirebaseMessagingService
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ShellServicesTest {

    /**
     * Nullable because only some tests start a server; tearDown accepts null and then skips
     * stopping it.
     */
    private var server: BackendServer? = null

    @After
    fun after() = ShellTestSupport.tearDown(server)

    @Test
    fun addingTheAccountSignsInThroughTheServerAndAnswersAccountManager() {
        server = ShellTestSupport.startServer()
        // Collect whatever the authenticator reports through the response, so each sign-in round
        // can be checked for exactly one outcome.
        val results = mutableListOf<Bundle>()
        val errors = mutableListOf<Int>()
        // The local Stub stands in for the caller of the response; its callbacks write into the
        // two lists above.
        val response = AccountAuthenticatorResponse(object : IAccountAuthenticatorResponse.Stub() {
            override fun onResult(value: Bundle) { results += value }
            override fun onRequestContinued() {}
            override fun onError(code: Int, message: String?) { errors += code }
        })
        // create() runs the service's onCreate before its authenticator is asked for.
        val authenticator = Robolectric.buildService(AuthenticatorService::class.java).create().get().getAuthenticator()!!
        val type = App.appContext.getString(de.appbound.wallcraft.R.string.pkg_name)
        // addAccount returns a bundle whose "intent" opens AuthActivity. The test launches it,
        // clicks the google button, answers the sign-in it started with the given code, and waits
        // until the activity finishes.
        fun signIn(answer: Int): AuthActivity {
            val intent = authenticator.addAccount(response, type, "token", arrayOf(), Bundle()).getParcelable<Intent>("intent")!!
            val activity = Robolectric.buildActivity(AuthActivity::class.java, intent).setup().get()
            activity.findViewById<Button>(ViewIds.google).performClick()
            val started = shadowOf(activity).nextStartedActivityForResult
            // The started intent is passed back as its own result data, with the caller's result
            // code.
            shadowOf(activity).receiveResult(started.intent, answer, started.intent)
            waitFor { activity.isFinishing }
            return activity
        }

        System.setProperty("google_account", "ann@example.com")
        signIn(android.app.Activity.RESULT_OK)
        // After an OK answer there is one account named after the property. The response got
        // exactly one bundle carrying that name, the type and the token SPManager stored, and no
        // error arrived.
        assertEquals(listOf("ann@example.com"), AccountManager.get(App.appContext).getAccountsByType(type).map { it.name })
        val result = results.single()
        assertEquals("ann@example.com", result.getString(AccountManager.KEY_ACCOUNT_NAME))
        assertEquals(type, result.getString(AccountManager.KEY_ACCOUNT_TYPE))
        assertEquals(SPManager.token, result.getString(AccountManager.KEY_AUTHTOKEN))
        assertTrue(errors.isEmpty())

        // No account on the device: the sign-in comes back cancelled, and so does the request
        System.clearProperty("google_account")
        signIn(android.app.Activity.RESULT_CANCELED)
        // results.size staying at 1 shows that the cancelled round sent no result bundle, only the
        // error.
        assertEquals(1, results.size)
        assertEquals(listOf(AccountManager.ERROR_CODE_CANCELED), errors)
    }

    @Test
    fun authenticatorServiceBindsAndAuthenticatorAnswers() {
        val service = Robolectric.buildService(AuthenticatorService::class.java).create().get()
        // onBind returns a binder only for ACTION_AUTHENTICATOR_INTENT; any other action gets
        // null.
        assertNotNull(service.onBind(Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT)))
        assertNull(service.onBind(Intent("other")))

        val authenticator = service.getAuthenticator()!!
        // A parcel holding only a null binder yields a response object with no caller behind it;
        // the test reads just the bundles these methods return.
        val parcel = Parcel.obtain().apply { writeStrongBinder(null); setDataPosition(0) }
        val response = AccountAuthenticatorResponse.CREATOR.createFromParcel(parcel)
        val type = App.appContext.getString(de.appbound.wallcraft.R.string.pkg_name)

        // Adding an account asks for AuthActivity with isAddingNewAccountKey set to true.
        val add = authenticator.addAccount(response, type, "token", arrayOf(), Bundle())
        val intent = add.getParcelable<Intent>("intent")!!
        assertEquals(AuthActivity::class.java.name, intent.component!!.className)
        assertTrue(intent.getBooleanExtra(AccountAuthActivity.isAddingNewAccountKey, false))

        val account = Account("ann@example.com", type)
        // The account is stored with an empty password and no token, so getAuthToken returns an
        // intent to sign in. Once "cached" is set as the token, it comes back under "authtoken".
        AccountManager.get(App.appContext).addAccountExplicitly(account, "", null)
        assertNotNull(authenticator.getAuthToken(response, account, "token", Bundle()).getParcelable<Intent>("intent"))
        AccountManager.get(App.appContext).setAuthToken(account, "token", "cached")
        assertEquals("cached", authenticator.getAuthToken(response, account, "token", Bundle()).getString("authtoken"))
    }

    @Test
    fun pushServiceLogsMessageAndNewToken() {
        // The service is built without create(), and the two callbacks are called directly. Their
        // log lines under the MyFirebaseMsgService tag must show the message data and the new
        // token; the assertion message prints every line on failure.
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).get()
        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("from", "srv"); putString("wallpaper", "7") }))
        service.onNewToken("fcm-token")
        val logs = ShadowLog.getLogsForTag("MyFirebaseMsgService").map { it.msg }
        assertTrue(logs.toString(), logs.any { it.contains("wallpaper=7") })
        assertTrue(logs.contains("Refreshed token: fcm-token"))
    }

    @Test
    @Config(shadows = [RecordingFirebaseAnalytics::class], instrumentedPackages = ["com.google.firebase.analytics"])
    fun fileProviderServesDownloadsAndAnalyticsLogs() {
        // The file lies under the app's external Pictures directory, and the provider exposes it
        // under the pictures path segment of its authority.
        val file = File(App.appContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "downloads/1.png")
        file.parentFile!!.mkdirs()
        file.writeBytes(byteArrayOf(1, 2, 3))
        val uri = FileProvider.getUriForFile(App.appContext, "com.alleria.wallcraft.services.GenericFileProvider", file)
        assertEquals("content://com.alleria.wallcraft.services.GenericFileProvider/pictures/downloads/1.png", uri.toString())
        // what the "Set as" chooser's receiver does: read the file through the content resolver
        assertEquals(listOf<Byte>(1, 2, 3), App.appContext.contentResolver.openInputStream(uri)!!.use { it.readBytes() }.toList())

        // single() requires exactly one recorded event, here live_wallpaper with wallpaper_id
        // "12".
        Analytics.getOrCreate().logLiveWallpaper("12")
        val (name, params) = RecordingFirebaseAnalytics.events.single()
        assertEquals("live_wallpaper", name)
        assertEquals("12", params!!.getString("wallpaper_id"))
    }

    @Test
    fun connectivityChangeRetriesTheDailyWallpaperOnlyWhileDailyIsOn() {
        server = ShellTestSupport.startServer()
        // The shadow keeps the bitmaps set on WallpaperManager, so the test can tell whether a
        // daily wallpaper was applied.
        val wallpapers = shadowOf(WallpaperManager.getInstance(App.appContext))
        App.appContext.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        // Real time passes, so a request started by the broadcast would have come back; with daily
        // off, no system wallpaper appears.
        ShellTestSupport.settle(500)
        assertNull(wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM))

        SPManager.daily(true)
        // With daily on, the same broadcast leads to a system wallpaper once the download
        // completes.
        App.appContext.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        waitFor { wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM) != null }
    }
}

/** The host part of Firebase Analytics that a test can see: the events the app hands to logEvent. */
@Implements(FirebaseAnalytics::class)
class RecordingFirebaseAnalytics {
    /**
     * One list for the JVM, filled by every logEvent call made while this shadow is installed.
     */
    companion object { val events = mutableListOf<Pair<String, Bundle?>>() }

    @Implementation
    fun logEvent(name: String, params: Bundle?) { events += name to params }
}

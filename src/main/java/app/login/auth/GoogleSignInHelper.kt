/*
 * Builds a Google sign-in client that asks for an ID token and the email, launches its sign-in
 * screen under a fixed request code, and signs out by clearing both the client session and stored
 * accounts.
 */
package app.login.auth

import android.app.Activity
import app.account.AccountHelper
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.alleria.wallcraft.App
import com.alleria.wallcraft.data.sp.SPManager

class GoogleSignInHelper {

    private val webClientId =
        "YOUR_WEB_CLIENT_ID.apps.googleusercontent.com"

    private val signInOptions =
        GoogleSignInOptions
            .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(webClientId)
            .requestEmail()
            .build()

    /**
     * Created at construction, so App.appContext must already be set or the !! throws.
     */
    private var client: GoogleSignInClient? =
        GoogleSignIn.getClient(App.appContext!!, signInOptions)

    fun isLoggedIn(): Boolean = SPManager.token.isNotEmpty()
    fun signOut() {
        client?.signOut()
        AccountHelper.clearAccounts()
    }

    fun signIn(activity: Activity) {
        activity.startActivityForResult(
            client!!.signInIntent,
            GoogleSignInHelper.getRequestCode()
        )

    }

    companion object {
        /**
         * BaseLoginActivity matches onActivityResult against this value through getRequestCode.
         */
        private const val RC_SIGN_IN = 305
        fun getRequestCode() = RC_SIGN_IN
    }
}

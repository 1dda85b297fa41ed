/*
 * Runs Google sign-in for subclasses. startSignIn launches the helper's sign-in intent, and
 * onActivityResult picks out the reply carrying the helper's request code and passes its task to
 * handleSignInTask. That method sends the ID token to the server and hands the answer to
 * TokenSaveCallback. Subclasses learn the outcome through onSignInSucceeded or onSignInFailed.
 */
package app.databinding

import ads.wallpaper.BaseActivity
import ads.wallpaper.SchedulerProvider
import ads.wallpaper.subscribeBy
import android.content.Intent
import android.util.Log
import android.view.View
import app.account.AccountHelper
import app.login.auth.GoogleSignInHelper
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInResult
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.alleria.wallcraft.data.remote.util.ApiError
import com.alleria.wallcraft.data.remote.util.RetrofitBuilder
import java.util.HashMap

abstract class BaseLoginActivity : BaseActivity() {

    private val signInHelper = GoogleSignInHelper()
    private val tag = "googleSignIn"
    /**
     * If sign-in failed, getResult throws ApiException, which leads to onSignInFailed. If it
     * succeeded, the ID token is verified on the io scheduler and TokenSaveCallback handles the
     * reply on the main thread; a failed verification leads to onSignInFailed.
     */
    private fun handleSignInTask(task: Task<GoogleSignInAccount?>) {
        try {
            val account = task.getResult(ApiException::class.java)
            // One handler serves all four server error branches, so each kind of rejection ends
            // the same way, in onSignInFailed.
            val verifyFailed: (ApiError) -> Unit = { onSignInFailed() }
            // A null account or ID token makes the !! throw NullPointerException, which the
            // ApiException catch here misses and onActivityResult's catch turns into
            // onSignInFailed.
            RetrofitBuilder.getWebApi().verifyGoogle(account?.idToken!!)
                .subscribeOn(SchedulerProvider.ioScheduler())
                .observeOn(SchedulerProvider.mainThreadScheduler())
                .subscribeBy(
                    TokenSaveCallback(this, task),
                    onFailure = verifyFailed,
                    onNotFound = verifyFailed,
                    onLogin = verifyFailed,
                    onBadRequest = verifyFailed
                )
            // Logged as soon as the request is subscribed, before any server reply arrives.
            Log.d(tag, "Google ID token received")
        } catch (e: ApiException) {
            onSignInFailed()
            Log.w(tag, "signInResult:failed code=" + e.statusCode)
        }
    }

    abstract fun onSignInSucceeded()
    abstract fun onSignInFailed()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for other request codes go only to super.
        if (requestCode == GoogleSignInHelper.getRequestCode()) {
            try {
                val task: Task<GoogleSignInAccount?> = GoogleSignIn.getSignedInAccountFromIntent(data)
                // This result and its status code are read only for the log line below.
                val result: GoogleSignInResult = Auth.GoogleSignInApi.getSignInResultFromIntent(data)
                val d = result.status.statusCode
                handleSignInTask(task)

                Log.d(tag, "$task <= taks $result <=result $d <= statusCOde")

            } catch (e: Exception) {
                onSignInFailed()
                Log.w(tag, "signInResultOnActivity:failed code=" + e.cause)

            }
        }
    }

    /**
     * Reads AccountHelper, while signOut checks the stored token, so the two answers can differ.
     */
    fun isSignedIn() = AccountHelper.isLoggedIn

    fun startSignIn() {
        signInHelper.signIn(activity = this)
    }

    fun signOut() {
        // Skips sign-out when no token is stored, leaving the client and accounts as they are.
        if (signInHelper.isLoggedIn()) {
            signInHelper.signOut()
        }
    }

    private var cachedViews: HashMap<Int, View>? = null


    override fun clearViewCache() {
        cachedViews?.clear()
    }

}

package com.alleria.wallcraft.Auth

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.widget.AppCompatButton
import app.databinding.ViewIds
import app.login.auth.SignInClickListener
import ads.wallpaper.BaseActivity
import ads.wallpaper.showToast
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.alleria.wallcraft.App
import de.appbound.wallcraft.R

/**
 * Starts Google sign-in and handles the result it sends back; other screens reach its client only
 * through getSignInClient.
 */
class AuthActivity : BaseActivity() {


    private lateinit var authClient: GoogleSignInClient
    private val logTag = "googleSignIn"


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.w(logTag, "$requestCode <= request_Code $resultCode<= result Code $data<= data ")

        // Only request code 101 is handled; any other result is just logged after the super call.
        if (requestCode == 101) {
            try {

                // Both calls read the same result Intent, which may be null.
                val task = (GoogleSignIn.getSignedInAccountFromIntent(data))

                val result = Auth.GoogleSignInApi.getSignInResultFromIntent(data)

                val status = result.status


                val statusCode = status.statusCode

                // handleSignInResult catches ApiException itself; any other exception from reading
                // the Intent is caught below and only logged.
                handleSignInResult(task)

                Log.d(logTag, "$task <= taks $result <=result $statusCode <= statusCOde")


            } catch (e: Exception) {
                Log.w(
                    logTag,
                    "signInResultOnActivity:failed code=" + e.cause
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auth)


        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(resources.getString(R.string.server_client_id))
            .requestEmail()
            .build()

        // Fails if App.appContext is still null when this runs.
        authClient = GoogleSignIn.getClient(App.appContext!!, gso)



        findViewById<AppCompatButton>(ViewIds.google).setOnClickListener(SignInClickListener(this))


    }


    private fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            // Throws ApiException on a failed sign-in, so the toast shows only on success.
            val account = completedTask.getResult(ApiException::class.java)
            showToast("success")
            Log.d(logTag, account?.email)

        } catch (e: ApiException) {
            Log.w(logTag, "signInResult:failed code=" + e.statusCode)
        }

    }

    companion object {
        /**
         * Throws if called before onCreate, because authClient is lateinit.
         */
        fun getSignInClient(authActivity: AuthActivity) = authActivity.authClient
    }


}

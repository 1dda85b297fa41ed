package com.alleria.wallcraft.Auth

import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.os.Bundle
import androidx.appcompat.widget.AppCompatButton
import app.account.AccountHelper
import app.databinding.BaseLoginActivity
import app.databinding.ViewIds
import app.login.auth.SignInClickListener
import ads.wallpaper.showToast
import com.alleria.wallcraft.data.sp.SPManager
import de.appbound.wallcraft.R

/**
 * The sign-in screen, also the one AccountAuthenticator opens: Google sign-in runs through
 * BaseLoginActivity's verify path, and AccountManager's request gets the signed-in account.
 */
class AuthActivity : BaseLoginActivity() {

    private var accountResult: Bundle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auth)

        findViewById<AppCompatButton>(ViewIds.google).setOnClickListener(SignInClickListener(this))


    }

    /** The account and token are stored by then; they answer the request with the account's name, type and token. */
    override fun onSignInSucceeded() {
        showToast("success")
        accountResult = Bundle().apply {
            putString(AccountManager.KEY_ACCOUNT_NAME, SPManager.userName)
            putString(AccountManager.KEY_ACCOUNT_TYPE, AccountHelper.accountType)
            putString(AccountManager.KEY_AUTHTOKEN, SPManager.token)
        }
        finish()
    }

    override fun onSignInFailed() = finish()

    /** A request that got no account is answered "canceled", as AccountAuthenticatorActivity does. */
    override fun finish() {
        intent.getParcelableExtra<AccountAuthenticatorResponse>(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE)?.let { response ->
            accountResult?.let { response.onResult(it) } ?: response.onError(AccountManager.ERROR_CODE_CANCELED, "canceled")
            intent.removeExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE)
        }
        super.finish()
    }
}

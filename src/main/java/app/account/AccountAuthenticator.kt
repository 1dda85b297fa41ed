/*
 * Plugs the app into Android's AccountManager. addAccount always returns a launch intent for
 * AuthActivity. getAuthToken returns the cached token when one is stored, and otherwise returns
 * the same kind of intent. Both pass the AccountAuthenticatorResponse along in the intent so the
 * sign-in screen can report its result to the waiting caller. Extras use the key names from
 * AccountAuthActivity's companion.
 */
package app.account

import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.alleria.wallcraft.Auth.AuthActivity

/**
 * Answers from a cached token when one exists and otherwise asks AccountManager to open
 * AuthActivity, the sign-in screen. The remaining operations return null.
 */
class AccountAuthenticator(val context: Context) : AbstractAccountAuthenticator(context) {

    /**
     * Never adds the account itself; a bundle with the "intent" key tells AccountManager to start
     * that activity instead.
     */
    override fun addAccount(accountAuthenticatorResponse: AccountAuthenticatorResponse, accountType: String, authTokenType: String, requiredFeatures: Array<out String>, bundle: Bundle): Bundle {
        val intent = Intent(context, AuthActivity::class.java)
        intent.putExtra(AccountAuthActivity.accountTypeKey, accountType)
        intent.putExtra(AccountAuthActivity.authTypeKey, authTokenType)
        // Marks the launch as a new-account flow, unlike the intent built in getAuthToken, which
        // leaves this flag out.
        intent.putExtra(AccountAuthActivity.isAddingNewAccountKey, true)
        intent.putExtra("accountAuthenticatorResponse", accountAuthenticatorResponse)
        val bundle2 = Bundle()
        bundle2.putParcelable("intent",intent)
        return bundle2
    }

    /**
     * Always returns either a result bundle or an intent bundle, never an error; the cached token
     * is looked up by both the account and authTokenType.
     */
    override fun getAuthToken(accountAuthenticatorResponse: AccountAuthenticatorResponse, account: Account, authTokenType: String, bundle: Bundle): Bundle {
        val accountManager = AccountManager.get(context)
        val peekAuthToken = accountManager.peekAuthToken(account, authTokenType)
        if (TextUtils.isEmpty(peekAuthToken)) {
            accountManager.getPassword(account)
        }
        // A non-empty cached token is answered at once, with the standard account-name,
        // account-type and token keys and no UI shown.
        if (!TextUtils.isEmpty(peekAuthToken)) {
            val bundle2 = Bundle()
            bundle2.putString("authAccount", account.name)
            bundle2.putString("accountType", account.type)
            bundle2.putString("authtoken", peekAuthToken)
            return bundle2
        }
        // When no token is cached (null or empty), hand back an intent to AuthActivity so the user
        // signs in again.
        val intent = Intent(context, AuthActivity::class.java)
        intent.putExtra("accountAuthenticatorResponse", accountAuthenticatorResponse)
        intent.putExtra(AccountAuthActivity.accountTypeKey, account.type)
        intent.putExtra(AccountAuthActivity.authTypeKey, authTokenType)
        val bundle3 = Bundle()
        bundle3.putParcelable("intent", intent)
        return bundle3
    }

    override fun confirmCredentials(accountAuthenticatorResponse: AccountAuthenticatorResponse, account: Account, bundle: Bundle): Bundle? {
        return null
    }

    override fun editProperties(accountAuthenticatorResponse: AccountAuthenticatorResponse, accountType: String): Bundle? {
        return null
    }

    override fun getAuthTokenLabel(authTokenType: String): String? {
        return null
    }

    override fun hasFeatures(accountAuthenticatorResponse: AccountAuthenticatorResponse, account: Account, features: Array<out String>): Bundle? {
        return null
    }

    override fun updateCredentials(accountAuthenticatorResponse: AccountAuthenticatorResponse, account: Account, authTokenType: String, bundle: Bundle): Bundle? {
        return null
    }
}

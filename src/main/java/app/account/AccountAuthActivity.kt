/*
 * An AccountAuthenticatorActivity with no behaviour of its own; its companion holds the
 * intent-extra key names that AccountAuthenticator uses.
 */
package app.account

import android.accounts.AccountAuthenticatorActivity

class AccountAuthActivity  : AccountAuthenticatorActivity() {

    companion object{
        var accountTypeKey = "ACCOUNT_TYPE"
        var authTypeKey = "AUTH_TYPE"
        var isAddingNewAccountKey = "IS_ADDING_NEW_ACCOUNT"
    }
}

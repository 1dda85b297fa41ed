/*
 * Keeps AccountManager accounts of this app's type in step with the user fields stored in
 * SPManager. Login state is a lookup of the stored user name among those accounts. Clearing
 * removes those accounts and then resets the stored user fields.
 */
package app.account

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import com.alleria.wallcraft.App
import com.alleria.wallcraft.data.sp.SPManager
import de.appbound.wallcraft.R

object AccountHelper {
    val accountType = App.context!!.resources.getString(R.string.pkg_name)

    private val packageName = App.context!!.resources.getString(R.string.pkg_name)

    /**
     * Recomputed on each read; false when no account matches SPManager.userName, which includes
     * the case where it is null.
     */
    val isLoggedIn: Boolean
        get() {
            val context = App.context!!
            return findAccountByName(context, SPManager.userName) != null
        }

    fun clearAccounts() {
        val accountManager = AccountManager.get(App.context)

        for (account in accountManager.accounts) {
            if (account.type == packageName) {
                accountManager.removeAccount(account, null, null)
            }
        }

        SPManager.setUserActive(false)
        SPManager.userName = null
        SPManager.token = ""
        SPManager.userID = ""
    }

    fun findAccountByName(context: Context, name: String?): Account? {
        for (account in AccountManager.get(context).getAccountsByType(accountType)) {
            // The match ignores case, and the first matching account wins.
            if (account.name.equals(name, true)) {
                return account
            }
        }
        return null
    }

    fun addAccount(context: Context, account: Account) {
        // Stores the account with an empty password and no extras.
        AccountManager.get(context).addAccountExplicitly(account, "", null)
    }

}

package app.databinding

import android.accounts.Account
import app.account.AccountHelper
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.tasks.Task
import com.alleria.wallcraft.App
import com.alleria.wallcraft.data.model.Token
import com.alleria.wallcraft.data.remote.util.RemoteModel
import com.alleria.wallcraft.data.sp.SPManager

class TokenSaveCallback(
    private val loginActivity: BaseLoginActivity,
    private val task: Task<GoogleSignInAccount?>
) :
    ((RemoteModel<Token, Any>?) -> Unit) {
    override fun invoke(response: RemoteModel<Token, Any>?) {
        onTokenReceived(response)
    }

    /**
     * The account and token are stored before onSignInSucceeded, so the activity can read them
     * when notified. A response without a token adds no account and reports onSignInFailed.
     */
    private fun onTokenReceived(response: RemoteModel<Token, Any>?) {
        val token = response?.data?.token
        if (token == null) {
            loginActivity.onSignInFailed()
            return
        }
        AccountHelper.addAccount(
            App.appContext!!,
            Account(task.result?.email, AccountHelper.accountType)
        )


        SPManager.token = token
        SPManager.userName = task.result?.email
        loginActivity.onSignInSucceeded()
    }
}

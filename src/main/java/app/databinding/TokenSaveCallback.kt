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
    override fun invoke(p1: RemoteModel<Token, Any>?) {
        onTokenReceived(p1)
    }

    /**
     * The account and token are stored before onSignInSucceeded, so the activity can read them
     * when notified. A response without a token adds no account and reports onSignInFailed.
     */
    private fun onTokenReceived(p1: RemoteModel<Token, Any>?) {
        val token = p1?.data?.token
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

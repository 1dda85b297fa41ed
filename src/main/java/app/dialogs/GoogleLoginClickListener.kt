/*
 * Starts sign-in on the host activity only if that activity is a BaseLoginActivity; the dialog
 * stays open either way.
 */
package app.dialogs

import android.view.View
import app.databinding.BaseLoginActivity

class GoogleLoginClickListener(private val dialog: LoginDialog) : View.OnClickListener{
    override fun onClick(view: View?) {
        (dialog.activity as? BaseLoginActivity)?.startSignIn()
    }
}

package app.login.auth

import android.view.View
import com.alleria.wallcraft.Auth.AuthActivity

class SignInClickListener(private val activity: AuthActivity) :
    View.OnClickListener {
    override fun onClick(p1: View?) {
        // GoogleSignInHelper's sign-in, whose result BaseLoginActivity verifies with the server.
        activity.startSignIn()
    }
}

package app.login.auth

import android.view.View
import com.alleria.wallcraft.Auth.AuthActivity

class SignInClickListener(private val activity: AuthActivity) :
    View.OnClickListener {
    override fun onClick(p1: View?) {
        activity.startActivityForResult(
            AuthActivity.getSignInClient(
                activity
            )!!.signInIntent, SRC
        )
    }

    companion object {
        /**
         * This request code is sent with the sign-in intent and comes back as onActivityResult's
         * requestCode.
         */
        private const val SRC = 101
    }
}

/*
 * Clears the stored loginDialog preference, then dismisses the dialog, then runs its close
 * callback.
 */
package app.dialogs

import android.view.View
import com.alleria.wallcraft.data.sp.SPManager

class DontShowClickListener(private val dialog: LoginDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        SPManager.loginDialog = false

        dialog.dismiss()
        dialog.closeCallback()
    }
}

/*
 * Dismisses the dialog and runs its close callback, leaving the stored preference unchanged.
 */
package app.dialogs

import android.view.View

class RemindClickListener(private val dialog: LoginDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
        dialog.closeCallback()
    }
}

/*
 * Makes the back key close the whole host activity, not just the update dialog; the back event is
 * consumed and all other keys pass on.
 */
package app.dialogs

import android.content.DialogInterface
import android.view.KeyEvent

class UpdateBackKeyListener(private val dialog: UpdateDialog) : DialogInterface.OnKeyListener {

    override fun onKey(di: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.activity?.finish()
            return true
        }
        return false
    }
}

/*
 * Click handler for the rate dialog's opt-out. It turns the rateDialog preference off, dismisses
 * the dialog, then runs its onDismiss action.
 */
package app.rate

import android.view.View
import com.alleria.wallcraft.data.sp.SPManager

class DontShowClick (private val dialog: RateDialog) : View.OnClickListener{
    override fun onClick(p0: View?) {
        SPManager.rateDialog = false
        dialog.dismiss()
        dialog.onDismiss()
    }
}

package app.rate

import android.view.View

class RemindClick (private val dialog: RateDialog) : View.OnClickListener{
    override fun onClick(p0: View?) {
        // Leaves the rate setting unchanged, so the dialog may be offered again.
        dialog.dismiss()
        dialog.onDismiss()
    }
}

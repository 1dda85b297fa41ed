/*
 * Click listener on UpdateDialog; each click parses the dialog's link field and starts a VIEW
 * intent from the dialog.
 */
package app.dialogs

import android.content.Intent
import android.net.Uri
import android.view.View

/**
 * Opens the update's link, where the new version is to be had.
 */
class UpdateClickListener(private val dialog: UpdateDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(dialog.link)))
    }
}

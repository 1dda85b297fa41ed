/*
 * Click handler that opens this app's own store page. It first tries a market URI and falls back
 * to the web store page when no activity handles that URI. It then dismisses the rate dialog.
 */
package app.rate

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View

class GooglePlayClick(private val dialog: RateDialog) : View.OnClickListener {

    override fun onClick(p0: View?) {
        // The id comes from the dialog context's package name; if the context is null, string
        // concatenation inserts "null".
        val uri = Uri.parse("market://details?id=" + dialog.context?.packageName)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // open the store as a separate document that stays out of the back stack
        intent.addFlags(
                Intent.FLAG_ACTIVITY_NO_HISTORY or
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
        try {
            dialog.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            dialog.startActivity(Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + dialog.context?.packageName)))
        }

        // Reached after either intent, and does not call onDismiss.
        dialog.dismiss()

    }
}

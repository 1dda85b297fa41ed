/*
 * Click listener on LiveDetailActivity that opens the activity's previewUrl, read at click time,
 * as a VIEW intent.
 */
package app.playback.actions

import android.content.Intent
import android.net.Uri
import android.view.View
import ads.wallpaper.showToast
import com.alleria.wallcraft.live.LiveDetailActivity

class AuthorLinkClickListener(private val activity: LiveDetailActivity) : View.OnClickListener {
  override fun onClick(v: View?) {
        // Any failure, such as no app for the link, ends in a toast.
        try {
            val browse = Intent(Intent.ACTION_VIEW).apply {
              data = Uri.parse(activity.previewUrl)
            }
            activity.startActivity(browse)
        } catch (e : Exception){
            // The catch covers exceptions from both URI parsing and startActivity, so they end
            // here instead of escaping the click.
            showToast("Oops! Something's Wrong")
        }
    }
}

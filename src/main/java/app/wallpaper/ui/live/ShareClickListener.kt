package app.wallpaper.ui.live

import android.content.Intent
import android.view.View
import com.alleria.wallcraft.live.LiveDetailActivity

/** Shares the link of the live wallpaper's preview image as text, once the detail has loaded. */
class ShareClickListener(private val activity: LiveDetailActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val preview = activity.viewmodel.wallpaperDetail.value?.preview ?: return
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, preview)
        activity.startActivity(Intent.createChooser(intent, "Share via"))
    }
}

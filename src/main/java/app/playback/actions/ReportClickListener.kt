/*
 * Click listener that opens a new ReportDialog on every click, for one wallpaper id, with the
 * alertic_theme style and the live-detail activity as its callback.
 */
package app.playback.actions

import android.view.View
import app.wallpaper.ui.ReportDialog
import com.alleria.wallcraft.live.LiveDetailActivity
import de.appbound.wallcraft.R

class ReportClickListener(private val activity: LiveDetailActivity, private val wallpaperId: Int?)  : View.OnClickListener {
  override fun onClick(v: View?) {
    // wallpaperId must be non-null by click time; the activity gets the callback.
    ReportDialog(activity, R.style.alertic_theme, wallpaperId!!).apply {
        setCallback(this@ReportClickListener.activity)
    }.show()
    }
}

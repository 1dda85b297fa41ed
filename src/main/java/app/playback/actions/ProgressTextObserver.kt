/*
 * Writes download progress into progressText as formatMegabytes(current) + " / " +
 * formatMegabytes(total). A null Progress throws at t!! before the text changes.
 */
package app.playback.actions

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import app.databinding.ViewIds
import app.playback.actions.LiveDetailViewModel.Progress
import com.alleria.wallcraft.live.LiveDetailActivity

class ProgressTextObserver(private val activity: LiveDetailActivity) : Observer<Progress> {
  override fun onChanged(t: Progress?) {
      activity.findViewById<AppCompatTextView>(ViewIds.progressText).text =
          activity.formatMegabytes(t!!.current) +
            " / " +
            activity.formatMegabytes(t.total)
    }
}

package app.playback.actions

import android.view.View
import android.widget.RelativeLayout
import app.databinding.ViewIds
import com.alleria.wallcraft.live.LiveDetailActivity

class CopyrightHideClickListener(private val activity: LiveDetailActivity) : View.OnClickListener {
  override fun onClick(v: View?) {
      activity.alphaHidden(activity.findViewById<RelativeLayout>(ViewIds.copyright_box))
  }
}

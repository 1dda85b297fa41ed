package app.playback.actions

import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.AppCompatToggleButton
import androidx.lifecycle.Observer
import ads.wallpaper.visible
import app.databinding.ViewIds
import com.alleria.wallcraft.data.model.WallpaperDetail
import com.alleria.wallcraft.live.LiveDetailActivity

class WallpaperDetailObserver(private val activity: LiveDetailActivity) : Observer<WallpaperDetail> {
  override fun onChanged(t: WallpaperDetail?) {
      // Null detail throws; the toggle mirrors the stored bookmark state.
      activity.findViewById<AppCompatToggleButton>(ViewIds.fave).isChecked = t!!.is_bookmark
      activity.findViewById<AppCompatTextView>(ViewIds.author_txt).text = t.author_name
      activity.findViewById<AppCompatTextView>(ViewIds.views_txt).text = activity.formatCount(t.views)
      activity.previewUrl = t.author_link
      activity.findViewById<RelativeLayout>(ViewIds.copyright_box).visible()
    }
}

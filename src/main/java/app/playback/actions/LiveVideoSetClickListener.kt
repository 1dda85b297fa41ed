/*
 * On tap, stores this activity's videoUrl as the live wallpaper source, then opens the wallpaper
 * chooser.
 */
package app.playback.actions

import android.view.View
import com.alleria.wallcraft.data.sp.SPManager
import com.alleria.wallcraft.live.MyWallpaperService
import com.alleria.wallcraft.live.SimpleLiveActivity

class LiveVideoSetClickListener(private val activity: SimpleLiveActivity) : View.OnClickListener {
  override fun onClick(v: View?) {
    SPManager.liveVideo = activity.videoUrl
    MyWallpaperService.openWallpaperChooser(activity)
  }
}

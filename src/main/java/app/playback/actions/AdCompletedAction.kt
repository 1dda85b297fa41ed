/*
 * Runs when an ad completes. It dismisses the progress dialog and copies the current video to
 * downloads. It then stores the video's cached path as the live wallpaper source, opens the
 * wallpaper chooser and records the use.
 */
package app.playback.actions

import android.util.Log
import com.alleria.wallcraft.data.sp.SPManager
import com.alleria.wallcraft.live.LiveDetailActivity
import com.alleria.wallcraft.live.MyWallpaperService
import ads.wallpaper.WallpaperFileCache

class AdCompletedAction(private val activity: LiveDetailActivity) : () -> Unit {
  override fun invoke() {
        activity.progressDialog?.dismiss()
        activity.viewmodel.run {
            openUrl(videoLiveData.value!!)
        }
        // Both !! throw if no video path has been published yet or the cache has no path for it.
        // This must therefore run only after videoLiveData holds a value.
        SPManager.liveVideo = WallpaperFileCache.getLivePath(activity.viewmodel.videoLiveData.value!!)!!
        MyWallpaperService.openWallpaperChooser(activity)
        activity.viewmodel.recordWallpaperUse()
        Log.i("Live_Ads", "complete")
    }
}

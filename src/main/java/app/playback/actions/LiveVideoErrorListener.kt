package app.playback.actions

import android.media.MediaPlayer
import android.widget.Toast
import com.alleria.wallcraft.live.MyWallpaperService

class LiveVideoErrorListener(private val wallpaperService: MyWallpaperService.LiveEngine) : MediaPlayer.OnErrorListener {
  override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        if (wallpaperService.playing) {
            wallpaperService.resetFlag = 1
            // position counts error toasts, so at most five are shown.
            if (wallpaperService.position < 5) {
              Toast.makeText(wallpaperService.service, "error", Toast.LENGTH_SHORT).show()
                wallpaperService.position++
            }
        } else wallpaperService.resetFlag = 1
        // Returning false lets MediaPlayer also call its completion listener.
        return false
    }

}

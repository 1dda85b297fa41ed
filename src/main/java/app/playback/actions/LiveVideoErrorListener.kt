/*
 * Handles playback errors for the live wallpaper engine. Every error sets resetFlag to 1. While
 * playing, each error below position 5 also shows a toast and bumps position, so from 0 that is
 * five toasts at most. Returning false marks the error unhandled, so MediaPlayer goes on to call
 * its completion listener.
 */
package app.playback.actions

import android.media.MediaPlayer
import android.widget.Toast
import com.alleria.wallcraft.live.MyWallpaperService

class LiveVideoErrorListener(private val engine: MyWallpaperService.LiveEngine) : MediaPlayer.OnErrorListener {
  override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        if (engine.playing) {
            engine.resetFlag = 1
            if (engine.position < 5) {
              Toast.makeText(engine.service, "error", Toast.LENGTH_SHORT).show()
                engine.position++
            }
        } else engine.resetFlag = 1
        return false
    }

}

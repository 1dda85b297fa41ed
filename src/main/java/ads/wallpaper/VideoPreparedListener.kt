/*
 * Marks the video view as prepared, starts playback if play was already requested, and then
 * notifies the view's listener.
 */
package ads.wallpaper

import android.media.MediaPlayer
import com.alleria.wallcraft.utils.TextureVideoView

class VideoPreparedListener(val view:TextureVideoView) : MediaPlayer.OnPreparedListener {
     public override fun onPrepared(player:MediaPlayer) {
        view.isPrepared = true
        // Covers a play() call made before preparation finished, which could not start playback at
        // that time.
        if(view.isPrepared && view.isPlayCalled) {
            TextureVideoView.log("Player is prepared and play() was called.")
            view.startVideo()
        }
        if(view.mediaPlayerListener != null) view.mediaPlayerListener!!.onVideoPrepared()
        }
    }

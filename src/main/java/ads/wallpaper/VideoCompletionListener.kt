/*
 * When playback ends, sets the view's state to END before notifying its listener, if one is set,
 * so the listener sees the final state.
 */
package ads.wallpaper

import android.media.MediaPlayer
import com.alleria.wallcraft.utils.TextureVideoView

class VideoCompletionListener(val videoView: TextureVideoView) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer?) {
        videoView.setState(TextureVideoView.State.END)

        TextureVideoView.log("Video has ended.")

        videoView.getListener()?.onVideoEnded()
    }
}

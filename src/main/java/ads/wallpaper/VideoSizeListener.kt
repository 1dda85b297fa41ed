/*
 * Copies the new video width and height into the view, then recomputes the aspect ratio, which
 * needs both values stored first.
 */
package ads.wallpaper

import android.media.MediaPlayer
import com.alleria.wallcraft.utils.TextureVideoView

class VideoSizeListener(private val videoView: TextureVideoView) : MediaPlayer.OnVideoSizeChangedListener {
    override fun onVideoSizeChanged(mp: MediaPlayer?, width: Int, height: Int) {
        videoView.setVideoWidth(width)
        videoView.setVideoHeight(height)
        videoView.adjustAspectRatio()
    }
}

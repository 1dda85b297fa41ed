/*
 * Switches the live detail screen from the blurred preview to video playback once a video path
 * arrives. It fades the preview out and reveals the set-wallpaper, fave and more controls. It then
 * points the TextureVideoView at the path and starts it looping.
 */
package app.playback.actions

import android.view.View
import android.view.animation.Animation
import android.view.animation.AlphaAnimation
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatToggleButton
import androidx.lifecycle.Observer
import ads.wallpaper.ShowAnimator
import app.databinding.ViewIds
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.alleria.wallcraft.live.LiveDetailActivity
import com.alleria.wallcraft.utils.TextureVideoView

class VideoUrlObserver(private val activity: LiveDetailActivity) : Observer<String> {
  override fun onChanged(t: String?) {
      // Fades from opaque to clear over 400 ms after a 100 ms delay, so the preview is gone about
      // 500 ms after the call. fillAfter holds it transparent until onAnimationEnd sets GONE and
      // frees its layout space.
      val outAnim = AlphaAnimation(1.0f, 0.0f).apply {
        duration = 400L
        fillAfter = true
        startOffset = 100L
        setAnimationListener(
            object : Animation.AnimationListener {
              override fun onAnimationRepeat(animation: Animation?) {}
              override fun onAnimationStart(animation: Animation?) {}
              override fun onAnimationEnd(animation: Animation?) {
                activity.findViewById<AppCompatImageView>(ViewIds.previewImage).visibility =
                    View.GONE
              }
            })
      }

      activity.findViewById<AppCompatImageView>(ViewIds.previewImage).startAnimation(outAnim)
      // The controls are revealed at the same time as the fade starts, not after it ends.
      ShowAnimator.animateShow(activity.findViewById<FloatingActionButton>(ViewIds.setWallpaper))
      ShowAnimator.animateShow(activity.findViewById<AppCompatToggleButton>(ViewIds.fave))
      ShowAnimator.animateShow(activity.findViewById<AppCompatImageView>(ViewIds.more))

      activity.findViewById<TextureVideoView>(ViewIds.videoView)
          .setDataSource(t)

      // Looping is set after the data source and before start, so playback repeats from its first
      // run.
      activity.findViewById<TextureVideoView>(ViewIds.videoView).setLooping(true)
      activity.findViewById<TextureVideoView>(ViewIds.videoView).start()
    }
}

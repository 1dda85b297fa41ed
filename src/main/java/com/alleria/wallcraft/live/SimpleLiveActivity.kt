/*
 * Plays a full-screen looping preview of one video and offers a button that sets it as the live
 * wallpaper. onCreate takes the URL from the "preview" extra, hands it to the TextureVideoView,
 * starts playback and animates the set button into view. The URL stays in videoUrl, readable from
 * outside but set only here.
 */
package com.alleria.wallcraft.live

import android.os.Build
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import app.playback.actions.LiveVideoSetClickListener
import ads.wallpaper.BaseActivity
import ads.wallpaper.ShowAnimator
import com.alleria.wallcraft.utils.TextureVideoView
import de.appbound.wallcraft.R

class SimpleLiveActivity : BaseActivity() {
    var videoUrl: String = ""
        private set
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT > 18) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            )
        }
        // Must come before setContentView, or Android rejects the feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_simple_live)
        findViewById<AppCompatImageView>(R.id.setwall).setOnClickListener(LiveVideoSetClickListener(this))
        findViewById<TextureVideoView>(R.id.videoView).setScaleType(TextureVideoView.ScaleType.CENTER_CROP)
        // Both the extras and the "preview" string are required; if either is missing, the !!
        // throws and the activity fails to start.
        val extras = intent?.extras!!
        videoUrl = extras.getString("preview")!!
        findViewById<TextureVideoView>(R.id.videoView).setDataSource(videoUrl)


        // Looping is set after the data source and before start, so the preview restarts without a
        // pause.
        findViewById<TextureVideoView>(R.id.videoView).setLooping(true)
        findViewById<TextureVideoView>(R.id.videoView).start()
        ShowAnimator.animateShow(findViewById<AppCompatImageView>(R.id.setwall))
    }
}

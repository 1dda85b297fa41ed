/*
 * Shows the detail screen for one live wallpaper: a full-screen video view with a preview bitmap
 * loaded through Glide, plus buttons for favouring, reporting, sharing, setting the wallpaper and
 * toggling extra controls. onCreate reads an "id" and a "preview" URL from the launching intent
 * and attaches listener and observer objects that are each given this activity. It then asks the
 * lazily created view model to load the detail for that id. The view model's LiveData streams
 * drive the progress text, loading visibility, detail fields, video URL and favourite state, and
 * the view model's subscriptions are cleared in onStop.
 */
package com.alleria.wallcraft.live

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatToggleButton
import androidx.lifecycle.Observer
import app.databinding.BaseLoginActivity
import app.playback.actions.AdClosedAction
import app.playback.actions.AdCompletedAction
import app.playback.actions.AdFailedAction
import app.playback.actions.AdLoadedAction
import app.playback.actions.CopyrightHideClickListener
import app.playback.actions.ReportClickListener
import app.playback.actions.FaveClickListener
import app.playback.actions.LiveDetailViewModel
import app.playback.actions.LiveMoreToggleClickListener
import app.playback.actions.AuthorLinkClickListener
import app.playback.actions.PreviewBitmapTarget
import app.playback.actions.ProgressTextObserver
import app.playback.actions.ProgressVisibilityObserver
import app.playback.actions.SetWallpaperClickListener
import app.wallpaper.ui.live.ShareClickListener
import app.playback.actions.ViewModelLazyInit
import app.playback.actions.VideoUrlObserver
import app.playback.actions.WallpaperDetailObserver
import app.progress.ProgressDialog
import app.wallpaper.ui.ReportDialog
import ads.wallpaper.AdManager
import com.alleria.wallcraft.utils.GlideApp
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.alleria.wallcraft.App
import com.alleria.wallcraft.utils.TextureVideoView
import de.appbound.wallcraft.R
import kotlin.math.ln
import kotlin.math.pow

class LiveDetailActivity : BaseLoginActivity(), ReportDialog.ReportCallback {
    var previewUrl: String = ""
    /**
     * One flag for the whole activity, so alphaHidden alternates between fading out and fading in
     * no matter which view it is given.
     */
    private var faded = false
    var moreVisible = false
    /**
     * Created on the first showProgressDialog call and reused after that.
     */
    var progressDialog: ProgressDialog? = null
        private set

    override fun onSignInSucceeded() {}

    override fun onSignInFailed() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied only above API 18, so the window can extend past the screen bounds.
        if (Build.VERSION.SDK_INT > 18) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            )
        }
        // Must run before setContentView, because Android rejects window feature requests once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_live)
        findViewById<TextureVideoView>(R.id.videoView).setScaleType(TextureVideoView.ScaleType.CENTER_CROP)
        val bundle = intent?.extras
        // getInt returns 0 when the key is missing, so id is null only when the intent has no
        // extras, and then the id!! below throws.
        val id = bundle?.getInt("id")
        val preview = bundle?.getString("preview")
        findViewById<AppCompatImageView>(R.id.more).setOnClickListener(LiveMoreToggleClickListener(this))
        findViewById<FloatingActionButton>(R.id.setWallpaper).setOnClickListener(SetWallpaperClickListener(this))
        findViewById<AppCompatToggleButton>(R.id.fave).setOnClickListener(FaveClickListener(this, id))
        findViewById<TextureVideoView>(R.id.videoView).setOnClickListener(CopyrightHideClickListener(this))
        // Uses the application context, so the bitmap request follows the application's lifecycle
        // rather than this activity's.
        GlideApp.with(App.appContext).asBitmap().load(preview).into(PreviewBitmapTarget(this))
        findViewById<RelativeLayout>(R.id.copyright_box).setOnClickListener(AuthorLinkClickListener(this))
        viewmodel.progressData.observe(this, ProgressTextObserver(this))
        viewmodel.loadingState.observe(this, ProgressVisibilityObserver(this))
        viewmodel.wallpaperDetail.observe(this, WallpaperDetailObserver(this))
        viewmodel.videoLiveData.observe(this, VideoUrlObserver(this))
        // A failed favourite call reverts the toggle.
        viewmodel.faveState.observe(this, Observer { findViewById<AppCompatToggleButton>(R.id.fave).isChecked = it })
        findViewById<AppCompatImageView>(R.id.report).setOnClickListener(ReportClickListener(this, id))
        findViewById<AppCompatImageView>(R.id.share).setOnClickListener(ShareClickListener(this))
        // Runs after every observer is attached, so the first values the view model emits reach
        // the views.
        viewmodel.loadWallpaperDetail(id!!)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * The view model is built on first access, which is the first observe call in onCreate.
     */
    val viewmodel: LiveDetailViewModel by lazy(ViewModelLazyInit(this, null, null))

    fun bindCallbacks() {
        // Registers handlers for the rewarded ad in the order completed, failed, closed, loaded.
        AdManager.initRewardedAd(
            AdCompletedAction(this),
            AdFailedAction(this),
            AdClosedAction(this),
            AdLoadedAction(this)
        )
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * The view model's subscriptions are disposed every time the activity leaves the screen.
     */
    override fun onStop() {
        super.onStop()
        viewmodel.resetDisposables()
    }


    fun showProgressDialog() {
        if (progressDialog == null) {
            // Created once and reused, so repeated calls show the same dialog instance.
            progressDialog = ProgressDialog.create()
        }
        // Any exception from show is swallowed, such as one raised after the fragment manager has
        // saved its state, so the caller carries on.
        try {
            progressDialog?.show(supportFragmentManager, "progress")
        } catch (exp: Exception) {
            // ignore
        }
    }

    fun alphaHidden(view: View) {
        if (!faded) {
            val anim = AlphaAnimation(1.0f, 0.0f)
            anim.duration = 300
            anim.startOffset = 0
            // fillAfter keeps the view at alpha 0 after the animation ends, and turning off
            // clickability stops the hidden view from taking taps.
            anim.fillAfter = true
            view.isClickable = false
            view.startAnimation(anim)
            faded = true
        } else {
            val anim = AlphaAnimation(0.0f, 1.0f)
            anim.duration = 300
            anim.startOffset = 0
            // The fade-in starts from fully transparent, and the view takes clicks again at once.
            anim.fillBefore = true
            view.isClickable = true
            view.startAnimation(anim)
            faded = false
        }
    }

    fun formatMegabytes(bytes: Long): String {
        val factor = 1024f
        // Divides by 1024 twice, for example 5,242,880 bytes gives "5.00 mb"; String.format uses
        // the default locale, so the decimal separator can be a comma.
        return String.format("%.2f", (bytes.toFloat() / factor) / factor) + " mb"
    }

    fun formatCount(count: Int): String {
        if (count < 1000) return "" + count
        // The exponent is the whole part of log base 1000: 1500 gives 1.06, so exp is 1 and the
        // result is "1.5 k"; 2,500,000 gives exp 2 and "2.5 M". Counts below 1000, negatives
        // included, are returned as plain digits.
        val exp = (ln(count.toDouble()) / ln(1000.0)).toInt()
        return String.format("%.1f %c", count / 1000.0.pow(exp.toDouble()), "kMGTPE"[exp - 1])
    }
}

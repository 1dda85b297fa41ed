/*
 * Shows one wallpaper fullscreen, with a gallery of related wallpapers, inside a MotionLayout.
 * onCreate reads the wallpaper id and preview URL from the intent and loads the preview with
 * Glide. It then hands this activity to a set of listener and observer objects that handle clicks,
 * scrolling and the view model's LiveData. The view model reports failures through the
 * ViewModelCallback methods here, and each of them clears the isBusy flag that loadDetails sets.
 * View lookups go through findCachedView so that each id is searched only once.
 */
package com.alleria.wallcraft.inWallpaper

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatToggleButton
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.BaseLoginActivity
import app.databinding.ViewIds
import wallpaper.gallery.WallPaperAdapter
import app.progress.ProgressDialog
import ads.wallpaper.AdManager
import com.alleria.wallcraft.utils.GlideApp
import ads.wallpaper.LayoutAnimations
import ads.wallpaper.showToast
import app.wallpaper.ui.ApplyOrDownloadClickListener
import app.wallcraft.core.wallpaper.CopyrightBoxClickListener
import app.wallpaper.ui.DetailObserver
import app.wallpaper.ui.DownloadClickListener
import app.wallpaper.ui.DownloadCompleteObserver
import app.wallpaper.ui.ErrorTextSetter
import app.wallpaper.ui.FavoriteClickListener
import app.wallpaper.ui.FavoriteStateObserver
import app.wallpaper.ui.LoadRelatedAction
import app.wallpaper.ui.GalleryClickListener
import app.wallpaper.ui.GalleryAdHandler
import app.wallpaper.ui.InfiniteScrollListener
import app.wallpaper.ui.SignInRequestObserver
import app.wallpaper.ui.LoadDetailRunnable
import app.wallpaper.ui.MoreToggleClickListener
import app.wallpaper.ui.PageStateObserver
import app.wallpaper.ui.PlaylistAddedAction
import app.wallpaper.ui.DownloadWallpaperClickListener
import app.wallpaper.ui.ReleaseVideoAction
import app.wallpaper.ui.ReleaseVideoFinalAction
import app.wallpaper.ui.ReportClickListener
import app.wallpaper.ui.ReportDialog
import app.wallcraft.core.wallpaper.ShareButtonClickListener
import app.wallpaper.ui.SetAsClickListener
import app.wallpaper.ui.ToggleClickListener
import app.wallpaper.ui.ValidationErrorAction
import app.wallpaper.ui.ValidationErrorAltAction
import app.wallpaper.ui.VideoMissingAction
import app.wallpaper.ui.VipStateObserver
import app.wallpaper.ui.WallpaperDetailViewModel
import app.wallpaper.ui.WallpaperSelectHandler
import app.wallpaper.ui.WallpaperViewModelFactory
import com.alleria.wallcraft.App
import com.alleria.wallcraft.data.remote.util.ApiValidation
import com.alleria.wallcraft.data.sp.SPManager
import com.alleria.wallcraft.utils.StateLayout
import com.alleria.wallcraft.views.galery.GalleryView
import de.appbound.wallcraft.R
import kotlin.math.ln
import kotlin.math.pow

class InnerWallpaperActivity : BaseLoginActivity(),
    WallPaperAdapter.GalleryCallback,
    ReportDialog.ReportCallback,
    WallpaperDetailViewModel.ViewModelCallback {

    /**
     * Registers four actions with AdManager for the rewarded ad, each holding this activity so it
     * can call back into it.
     */
    fun setupObservers() {
        AdManager.initRewardedAd(
            PlaylistAddedAction(this),
            VideoMissingAction(this),
            ReleaseVideoAction(this),
            ReleaseVideoFinalAction(this)
        )
    }

    fun loadDetails() {
        // Marked busy before the request starts; onError, onNotFound and onValidationErrors clear
        // the flag again when the load fails.
        viewModel.isBusy = true
        AdManager.loadAd(
            GalleryAdHandler(this),
            LoadRelatedAction(this)
        )
    }

    private var copyrightHidden = false
    var isMoreExpanded = false

    fun showProgress() {
        // The dialog is created on the first call and reused after that. Any exception thrown by
        // show is swallowed, so this method never throws.
        if (progressDialog == null) {
            progressDialog = ProgressDialog.create()
        }
        try {
            progressDialog?.show(supportFragmentManager, "progress")
        } catch (ignore: Exception) {

        }
    }

    /**
     * Built on first access by the factory, so the view model does not exist until onCreate or a
     * listener first reads it.
     */
    val viewModel: WallpaperDetailViewModel by lazy(WallpaperViewModelFactory(this, null, null))

    /**
     * Stays -1 when the intent carries no "id" extra.
     */
    var wallpaperId = -1
        private set

    var previewUrl: String = ""

    var label: String = ""
    var progressDialog: ProgressDialog? = null
        private set

    /**
     * Kotlin's getOrPut treats a stored null as missing, so an id that findViewById cannot resolve
     * is searched again on every call.
     */
    private val cachedViews = HashMap<Int, View?>()

    // Looks a view up once and keeps it for later calls.
    fun findCachedView(id: Int): View? = cachedViews.getOrPut(id) { findViewById(id) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView, so this call stays above it.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_inner_wallpaper)
        val motion_root = findCachedView(ViewIds.motion_root) as MotionLayout
        val bigWallpaper = findCachedView(ViewIds.bigWallpaper) as ImageView
        val expanded = findCachedView(ViewIds.expanded)!!
        val gallery = findCachedView(ViewIds.gallery) as GalleryView
        // Sets which MotionLayout transition runs first; onBackPressed depends on the layout
        // reaching R.id.end.
        motion_root.setTransition(R.id.endClick, R.id.start)
        wallpaperId = intent.getIntExtra("id", -1)
        // The "preview" extra is required, and the !! makes onCreate throw if it is missing.
        previewUrl = intent.getStringExtra("preview")!!
        // counts opened wallpapers; every 15th one triggers the ad and resets the counter
        SPManager.wallpaperIndex = SPManager.wallpaperIndex + 1
        if (SPManager.wallpaperIndex == 15) {
            AdManager.loadInterstitial()
            SPManager.wallpaperIndex = 0
        }
        // The preview URL is shown at once while the full details are still loading.
        GlideApp
            .with(App.context)
            .load(previewUrl)
            .into(bigWallpaper)

        expanded.findViewById<View>(ViewIds.more).setOnClickListener(
            MoreToggleClickListener(
                this
            )
        )
        expanded.findViewById<View>(ViewIds.playlist).setOnClickListener(
            ApplyOrDownloadClickListener(
                this
            )
        )
        expanded.findViewById<View>(ViewIds.playlisttext).setOnClickListener(
            ToggleClickListener(
                this
            )
        )

        bigWallpaper.setOnClickListener(
            GalleryClickListener(
                this
            )
        )
        findCachedView(ViewIds.copyright_box)!!.setOnClickListener(
            CopyrightBoxClickListener(
                this
            )
        )
        findCachedView(ViewIds.setwall)!!.setOnClickListener(
            SetAsClickListener(
                this
            )
        )
        expanded.findViewById<View>(ViewIds.report).setOnClickListener(
            ReportClickListener(
                this
            )
        )
        expanded.findViewById<View>(ViewIds.share).setOnClickListener(
            ShareButtonClickListener(
                this
            )
        )
        findCachedView(ViewIds.downloadWallpaper)!!.setOnClickListener(
            DownloadWallpaperClickListener(
                this
            )
        )
        findCachedView(ViewIds.gemWallpaper)!!.setOnClickListener(
            DownloadClickListener(
                this
            )
        )
        gallery.setOnItemClickListener(
            WallpaperSelectHandler(
                this
            )
        )
        // The listener receives the gallery's layout manager, so it assumes the gallery uses a
        // GridLayoutManager; the cast fails otherwise.
        gallery.addOnScrollListener(
            InfiniteScrollListener(
                this,
                gallery.layoutManager as GridLayoutManager
            )
        )
        viewModel.relatedLiveData.observe(
            this, PageStateObserver(
                this
            )
        )
        findCachedView(ViewIds.fave)!!.setOnClickListener(
            FavoriteClickListener(
                this
            )
        )
        viewModel.wallpaperLiveData.observe(
            this, DetailObserver(
                this
            )
        )
        viewModel.shareLiveData.observe(
            this, DownloadCompleteObserver(
                this
            )
        )
        viewModel.downloadedLiveData.observe(
            this, VipStateObserver(
                this
            )
        )
        viewModel.faveSuccessLiveData.observe(
            this,
            FavoriteStateObserver(
                this
            )
        )

        // If the gallery has no adapter yet, the safe call skips this and GalleryCallback events
        // never reach this activity.
        gallery.galleryAdapter?.callback = this

        viewModel.faveErrorLiveData.observe(
            this,
            SignInRequestObserver(
                this
            )
        )
        // Registers this activity for the onError, onNotFound and onValidationErrors callbacks
        // below.
        viewModel.setCallback(this)

        // Waits 300 ms, so the detail load starts only after every observer and callback above has
        // been registered.
        Handler().postDelayed(
            LoadDetailRunnable(
                this
            ), 300
        )
    }

    override fun onBackPressed() {
        val motion_root = findCachedView(ViewIds.motion_root) as MotionLayout
        // When the related gallery is expanded, back scrolls it to the top and animates to
        // R.id.start over 120 ms instead of leaving. Any other state closes the activity as usual.
        if (motion_root.currentState == R.id.end) {
            (findCachedView(ViewIds.gallery) as GalleryView).scrollToPosition(0)
            motion_root.setTransitionDuration(120)
            motion_root.transitionToState(R.id.start)
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        // Cancels any pending Glide load into the preview view before the activity is torn down.
        GlideApp.with(App.appContext)
            .clear(findCachedView(ViewIds.bigWallpaper)!!)
        super.onDestroy()
        // Called after super.onDestroy, so the view model's subscriptions are released last.
        viewModel.resetDisposables()
    }

    public override fun onStop() {
        super.onStop()
    }


    /**
     * View animations do not change a view's real alpha or hit area. fillAfter keeps the faded
     * views invisible, and clickability is switched off by hand so the hidden views cannot take
     * taps.
     */
    fun toggleCopyrightBox() {
        val copyright_box = findCachedView(ViewIds.copyright_box)!!
        val more = findCachedView(ViewIds.expanded)!!.findViewById<AppCompatImageView>(ViewIds.more)
        val fave = findCachedView(ViewIds.fave) as AppCompatToggleButton
        if (!copyrightHidden) {
            val fadeOut = AlphaAnimation(1f, 0f)
            fadeOut.duration = 120
            fadeOut.startOffset = 0
            fadeOut.fillAfter = true
            copyright_box.isClickable = false
            copyright_box.startAnimation(fadeOut)
            more.isClickable = false
            more.startAnimation(fadeOut)
            fave.isClickable = false
            fave.startAnimation(fadeOut)
            // Hiding the controls also collapses the expanded menu and resets isMoreExpanded.
            // Showing them again does not reopen it.
            if (isMoreExpanded) {
                isMoreExpanded = false
                LayoutAnimations.collapse(findCachedView(ViewIds.expanded)!!.findViewById(ViewIds.lin_mores))
            }
            copyrightHidden = true
        } else {
            val fadeIn = AlphaAnimation(0f, 1f)
            fadeIn.duration = 120
            fadeIn.startOffset = 0
            // fillBefore applies the starting alpha of 0 immediately, so the views do not flash
            // visible before the fade-in starts.
            fadeIn.fillBefore = true
            copyright_box.isClickable = true
            copyright_box.startAnimation(fadeIn)
            more.isClickable = true
            more.startAnimation(fadeIn)
            fave.isClickable = true
            fave.startAnimation(fadeIn)
            copyrightHidden = false
        }
    }

    /**
     * Sign-in results are ignored on this screen.
     */
    override fun onSignInFailed() {}

    override fun onSignInSucceeded() {}

    override fun onError() {
        val stateLayout = findCachedView(ViewIds.stateLayout) as StateLayout
        // The StateLayout gets an ErrorTextSetter for this activity, which builds its error
        // display.
        stateLayout.showError(ErrorTextSetter(this))
        viewModel.isBusy = false
    }

    override fun onNotFound() {
        val stateLayout = findCachedView(ViewIds.stateLayout) as StateLayout
        // A fixed message with no action: the state layout is shown but offers nothing to retry.
        stateLayout.text = "Ooops...Original Preview is Not Available "
        stateLayout.actionable = false
        stateLayout.visibility = View.VISIBLE
        viewModel.isBusy = false
    }

    override fun onValidationErrors(list: List<ApiValidation>?) {
        val stateLayout = findCachedView(ViewIds.stateLayout) as StateLayout
        // A null list changes nothing on screen, but the busy flag is still cleared. Entries whose
        // field is neither "field" nor "message" are skipped. When several entries match, each one
        // calls showError again, so the last one wins.
        list?.forEach {
            when (it.field) {
                "field" -> {
                    // Only "field" errors also show a toast.
                    showToast(it.message)
                    stateLayout.showError(ValidationErrorAction(this, it))
                }
                "message" -> {
                    stateLayout.showError(ValidationErrorAltAction(this, it))
                }
            }
        }
        viewModel.isBusy = false
    }

    // shortens counts of 1000 and more, e.g. 1500 -> "1.5 k"
    fun formatCount(count: Int): String {
        if (count < 1000) return count.toString()
        val exp = (ln(count.toDouble()) / ln(1000.0)).toInt()
        return String.format(
            "%.1f %c",
            count / 1000.0.pow(exp.toDouble()),
            "kMGTPE"[exp - 1]
        )
    }


}

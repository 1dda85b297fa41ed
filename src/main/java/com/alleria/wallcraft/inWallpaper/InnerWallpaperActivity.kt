package com.alleria.wallcraft.inWallpaper

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.BaseLoginActivity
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
import app.wallpaper.ui.FavoriteToggleAction
import app.wallpaper.ui.GalleryClickListener
import app.wallpaper.ui.GalleryItemHandler
import app.wallpaper.ui.InfiniteScrollListener
import app.wallpaper.ui.InnerBooleanObserver
import app.wallpaper.ui.LoadPageRunnable
import app.wallpaper.ui.MoreToggleClickListener
import app.wallpaper.ui.PageStateObserver
import app.wallpaper.ui.PlaylistAddedAction
import app.wallpaper.ui.RefreshClickListener
import app.wallpaper.ui.ReleaseVideoAction
import app.wallpaper.ui.ReleaseVideoFinalAction
import app.wallpaper.ui.ReportClickListener
import app.wallpaper.ui.ReportDialog
import app.wallcraft.core.wallpaper.ShareButtonClickListener
import app.wallpaper.ui.ShareClickListener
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
import de.appbound.wallcraft.R
import kotlinx.android.synthetic.main.activity_inner_wallpaper.*
import kotlinx.android.synthetic.main.activity_inner_wallpaper.view.*
import kotlin.math.ln
import kotlin.math.pow

class InnerWallpaperActivity : BaseLoginActivity(),
    WallPaperAdapter.GalleryCallback,
    ReportDialog.ReportCallback,
    WallpaperDetailViewModel.ViewModelCallback {

    fun getWallpaperId() = wallpaperId
    fun isMoreExpanded() = moreExpanded

    fun setupObservers() {
        AdManager.initRewardedAd(
            PlaylistAddedAction(this),
            VideoMissingAction(this),
            ReleaseVideoAction(this),
            ReleaseVideoFinalAction(this)
        )
    }

    /**
     * Busy is set here; the error, not-found and validation callbacks below clear it.
     */
    fun loadDetails() {
        viewModel.setBusy(true)
        AdManager.loadAd(
            GalleryItemHandler(this),
            FavoriteToggleAction(this)
        )
    }

    private var copyrightHidden = false
    private var moreExpanded = false

    /**
     * One dialog instance is reused. Any exception from show is swallowed, so a failed display
     * never reaches the caller.
     */
    fun showProgress() {
        if (progressDialog == null) {
            progressDialog = ProgressDialog.newInstance()
        }
        try {
            progressDialog?.show(supportFragmentManager, "progress")
        } catch (ignore: Exception) {

        }
    }

    /**
     * Built on first access, not when the activity is constructed.
     */
    private val viewModel: WallpaperDetailViewModel by lazy(WallpaperViewModelFactory(this, null, null))

    private var wallpaperId = -1
    fun getLabel() = label
    fun getProgressDialog() = progressDialog

    private var previewUrl: String = ""
    fun getPreviewUrl() = previewUrl
    fun setPreviewUrl(previewUrl: String) {
        this.previewUrl = previewUrl
    }

    private var label: String = ""
    private var progressDialog: ProgressDialog? = null
    fun setLabel(label: String) {
        this.label = label
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContentView, or Android throws when the window feature is requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_inner_wallpaper)
        motion_root.setTransition(R.id.endClick, R.id.start)
        // Stays -1 when the intent carries no "id" extra.
        wallpaperId = intent.getIntExtra("id", -1)
        // The "preview" extra is required; without it this throws before anything is shown.
        previewUrl = intent.getStringExtra("preview")!!
        // counts opened wallpapers; every 15th one triggers the ad and resets the counter
        SPManager.setWallpaperIndex(SPManager.getWallpaperIndex() + 1)
        if (SPManager.getWallpaperIndex() == 15) {
            AdManager.loadInterstitial()
            SPManager.setWallpaperIndex(0)
        }
        GlideApp
            .with(App.context!!)
            .load(previewUrl)
            .into(bigWallpaper)

        expanded.more.setOnClickListener(
            MoreToggleClickListener(
                this
            )
        )
        expanded.playlist.setOnClickListener(
            ApplyOrDownloadClickListener(
                this
            )
        )
        expanded.playlisttext.setOnClickListener(
            ToggleClickListener(
                this
            )
        )

        bigWallpaper.setOnClickListener(
            GalleryClickListener(
                this
            )
        )
        copyright_box.setOnClickListener(
            CopyrightBoxClickListener(
                this
            )
        )
        setwall.setOnClickListener(
            ShareClickListener(
                this
            )
        )
        expanded.report.setOnClickListener(
            ReportClickListener(
                this
            )
        )
        expanded.share.setOnClickListener(
            ShareButtonClickListener(
                this
            )
        )
        downloadWallpaper.setOnClickListener(
            RefreshClickListener(
                this
            )
        )
        gemWallpaper.setOnClickListener(
            DownloadClickListener(
                this
            )
        )
        gallery.setOnItemClickListener(
            WallpaperSelectHandler(
                this
            )
        )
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
        fave.setOnClickListener(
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
        viewModel.favoriteLiveData.observe(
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

        // With no adapter attached yet, the safe call registers no gallery callback.
        gallery.galleryAdapter?.setCallback(this)

        viewModel.faveErrorLiveData.observe(
            this,
            InnerBooleanObserver(
                this
            )
        )
        viewModel.setCallback(this)

        // The page load runs 300 ms after creation, on the looper of the thread running onCreate.
        Handler().postDelayed(
            LoadPageRunnable(
                this
            ), 300
        )
    }

    override fun onBackPressed() {
        // While the panel is in the end state, Back only scrolls the gallery to the top and
        // animates back to start in 120 ms. The activity stays open.
        if (motion_root.currentState == R.id.end) {
            gallery.scrollToPosition(0)
            motion_root.setTransitionDuration(120)
            motion_root.transitionToState(R.id.start)
            return
        }
        super.onBackPressed()
    }

    /**
     * The Glide request on bigWallpaper is cleared before super.onDestroy; the view model's
     * disposables are reset after it.
     */
    override fun onDestroy() {
        GlideApp.with(App.appContext!!)
            .clear(bigWallpaper)
        super.onDestroy()
        viewModel.resetDisposables()
    }

    public override fun onStop() {
        super.onStop()
    }


    fun toggleCopyrightBox() {
        if (!copyrightHidden) {
            val fadeOut = AlphaAnimation(1f, 0f)
            fadeOut.duration = 120
            fadeOut.startOffset = 0
            fadeOut.fillAfter = true
            copyright_box.isClickable = false
            copyright_box.startAnimation(fadeOut)
            expanded.more.isClickable = false
            expanded.more.startAnimation(fadeOut)
            fave.isClickable = false
            fave.startAnimation(fadeOut)
            if (moreExpanded) {
                moreExpanded = false
                LayoutAnimations.collapse(expanded.lin_mores)
            }
            copyrightHidden = true
        } else {
            val fadeIn = AlphaAnimation(0f, 1f)
            fadeIn.duration = 120
            fadeIn.startOffset = 0
            fadeIn.fillBefore = true
            copyright_box.isClickable = true
            copyright_box.startAnimation(fadeIn)
            expanded.more.isClickable = true
            expanded.more.startAnimation(fadeIn)
            fave.isClickable = true
            fave.startAnimation(fadeIn)
            copyrightHidden = false
        }
    }

    fun setMoreExpanded(boolean: Boolean) {
        moreExpanded = boolean
    }

    override fun onSignInFailed() {}

    override fun onSignInSucceeded() {}

    override fun onError() {
        stateLayout.showError(ErrorTextSetter(this))
        viewModel.setBusy(false)
    }

    /**
     * The not-found text is shown with no action attached.
     */
    override fun onNotFound() {
        stateLayout.setText("Ooops...Original Preview is Not Available ")
        stateLayout.isActionable = false
        stateLayout.visibility = View.VISIBLE
        viewModel.setBusy(false)
    }

    /**
     * Only entries whose field is "field" or "message" change the state layout. Other entries and
     * a null list are ignored, and busy is cleared either way.
     */
    override fun onValidationErrors(list: List<ApiValidation>?) {
        list?.forEach {
            when (it.field) {
                "field" -> {
                    showToast(it.field)
                    stateLayout.showError(ValidationErrorAction(this, it))
                }
                "message" -> {
                    stateLayout.showError(ValidationErrorAltAction(this, it))
                }
            }
        }
        viewModel.setBusy(false)
    }

    // shortens counts of 1000 and more, e.g. 1500 -> "1.5 k"
    fun formatCount(count: Int): String {
        if (count < 1000) return (count).toString() + ""
        // exp is floor(log base 1000 of count). For example, 2,500,000 gives exp 2, value 2.5 and
        // suffix "M", so "2.5 M". An Int stays below 1000^4, so exp never passes 3 and the index
        // stays inside "kMGTPE".
        val exp = (ln(count.toDouble()) / ln(1000.0)).toInt()
        // Formats with the default locale, so the decimal separator can be a comma.
        return java.lang.String.format(
            "%.1f %c",
            count / 1000.0.pow(exp.toDouble()),
            "kMGTPE"[exp - 1]
        )
    }


}

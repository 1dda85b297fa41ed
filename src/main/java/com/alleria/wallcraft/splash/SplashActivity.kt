/*
 * Shows a full-screen splash whose background is a file from the downloads cache. 2500 ms after
 * each resume it runs SplashCallbackRunner. checkUpdate and loadTokenIds call the web API on the
 * io scheduler, deliver results on the main thread and pass the activity to
 * SplashDisposableCollector on subscribe. navigateNext either opens MainActivity or shows
 * LoginDialog. Sign-in results from BaseLoginActivity also lead to MainActivity and finish the
 * splash.
 */
package com.alleria.wallcraft.splash

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import app.databinding.BaseLoginActivity
import app.databinding.ViewIds
import app.dialogs.LoginDialog
import app.splash.MainNavigator
import app.splash.SplashCallbackRunner
import app.splash.SplashConfigLoader
import app.splash.SplashDisposableCollector
import app.splash.SplashErrorFallback
import app.splash.SplashUpdateChecker
import app.splash.SplashUpdateFailureHandler
import com.alleria.wallcraft.utils.GlideApp
import ads.wallpaper.SchedulerProvider
import ads.wallpaper.WallpaperFileCache
import ads.wallpaper.openActivity
import ads.wallpaper.showToast
import ads.wallpaper.subscribeBy
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.gms.ads.MobileAds
import com.alleria.wallcraft.MainActivity
import com.alleria.wallcraft.data.remote.util.RetrofitBuilder
import com.alleria.wallcraft.data.sp.SPManager
import de.appbound.wallcraft.R
import io.reactivex.disposables.CompositeDisposable
import java.io.File

class SplashActivity : BaseLoginActivity() {
    /**
     * Any Disposable added here is disposed in onDestroy, so pending network callbacks stop once
     * the activity is gone.
     */
    val subscriptions = CompositeDisposable()
    /**
     * Tracks whether the activity is in the foreground. navigateNext shows the login dialog only
     * while this is true, since committing a dialog fragment after state is saved can throw.
     */
    var resumed = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.activity_splash)
        // rateIndex grows by one on every onCreate, including recreation after a configuration
        // change.
        SPManager.rateIndex = SPManager.rateIndex + 1
        val downloadsDir = File(WallpaperFileCache.getDownloadsDir())
        // listFiles returns null when the directory is missing or unreadable, hence the safe call
        // and the comparison with true.
        val files = downloadsDir.listFiles()
        if (files?.isNotEmpty() == true) {
            // Only the first file is shown as the background.
            for (file in files.asSequence()) {
                GlideApp.with(this)
                        .asDrawable()
                        .centerCrop()
                        .placeholder(ColorDrawable(Color.parseColor("#f0f0f0")))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .load(file)
                        .into(findViewById<AppCompatImageView>(ViewIds.back))
                break
            }
        }
        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID")
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        // Every resume schedules another SplashCallbackRunner 2500 ms later; it does nothing once the
        // chain has reached a dialog or the splash is finishing.
        Handler().postDelayed(SplashCallbackRunner(this@SplashActivity), 2500)
    }

    override fun onDestroy() {
        // Disposing before super.onDestroy stops network results from reaching views of an
        // activity being torn down.
        subscriptions.dispose()
        super.onDestroy()
    }

    /**
     * Success and failure both end on MainActivity and finish the splash. Failure only adds a
     * toast.
     */
    override fun onSignInSucceeded() {
        openActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    override fun onSignInFailed() {
        showToast("login failed !")
        openActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    fun checkUpdate() {
        // The update request runs on the io scheduler and delivers to the main thread. There
        // SplashUpdateChecker gets a response and SplashUpdateFailureHandler gets an error.
        RetrofitBuilder.getWebApi().update().subscribeOn(SchedulerProvider.ioScheduler()).observeOn(SchedulerProvider.mainThreadScheduler()).subscribeBy(onResponse = SplashUpdateChecker(this), onFailure = SplashUpdateFailureHandler(this), onSubscribe = SplashDisposableCollector(this@SplashActivity))
    }

    fun loadTokenIds() {
        // Same threading as checkUpdate. A response goes to SplashConfigLoader and an error goes
        // to SplashErrorFallback.
        RetrofitBuilder.getWebApi().getTokenIds().subscribeOn(SchedulerProvider.ioScheduler()).observeOn(SchedulerProvider.mainThreadScheduler()).subscribeBy(onResponse = SplashConfigLoader(this), onFailure = SplashErrorFallback(this), onSubscribe = SplashDisposableCollector(this@SplashActivity))
    }


    fun navigateNext() {
        // The dialog is skipped when the user is already signed in or SPManager.loginDialog is
        // false. For example, signed out with loginDialog true and resumed shows the dialog, while
        // signed out and paused does nothing.
        if (isSignedIn() || !SPManager.loginDialog) {
            openActivity(Intent(this, MainActivity::class.java))
            finish()
        } else {
            // When the activity is not resumed, this call neither navigates nor shows a dialog,
            // and the splash stays open.
            if (resumed) {
                LoginDialog.newInstance().apply {
                    // MainNavigator is built from the dialog and the splash and serves as the
                    // dialog's close callback.
                    closeCallback = MainNavigator(this, this@SplashActivity)
                }.show(this@SplashActivity.supportFragmentManager, "login")
            }
        }

    }

}

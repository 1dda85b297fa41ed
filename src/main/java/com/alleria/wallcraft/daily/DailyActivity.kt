/*
 * Sets up the daily screen full-screen and sets its switch from SPManager.isDaily. It makes one
 * getDaily request, maps each item through RemoteWallpaperMapper with flatMapSingle, runs it on
 * the io scheduler and delivers results to DailyPreviewConsumer on the main thread. Errors go to
 * DailyErrorIgnorer.
 */
package com.alleria.wallcraft.daily

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import app.daily.DailyErrorIgnorer
import app.daily.DailyPreviewConsumer
import app.daily.DailySwitchListener
import app.daily.RemoteWallpaperMapper
import app.databinding.ViewIds
import ads.wallpaper.BaseActivity
import ads.wallpaper.SchedulerProvider
import com.alleria.wallcraft.data.remote.util.RetrofitBuilder
import com.alleria.wallcraft.data.sp.SPManager
import com.suke.widget.SwitchButton
import de.appbound.wallcraft.R

class DailyActivity : BaseActivity() {

    /**
     * The Disposable returned by subscribe is not kept, and this annotation silences the lint
     * check for that.
     */
    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_daily)

        // The stored value is applied before the listener is attached, so setting it here does not
        // trigger DailySwitchListener.
        findViewById<SwitchButton>(ViewIds.switch_button)
            .isChecked = SPManager.isDaily

        RetrofitBuilder.getWebApi()
            .getDaily()
            .flatMapSingle(RemoteWallpaperMapper)
            .subscribeOn(SchedulerProvider.ioScheduler())
            .observeOn(SchedulerProvider.mainThreadScheduler())
            .subscribe(DailyPreviewConsumer(this), DailyErrorIgnorer)

        findViewById<SwitchButton>(ViewIds.switch_button)
            .setOnCheckedChangeListener(DailySwitchListener)
    }


}

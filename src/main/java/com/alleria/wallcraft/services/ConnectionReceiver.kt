/*
 * Broadcast receiver that asks its own WallpaperPresenter to load a wallpaper with argument 1 and
 * DailyRetryHandler. It skips the load when SPManager.isDaily is false and SPManager.dailySeted is
 * true.
 */
package com.alleria.wallcraft.services

import android.app.WallpaperManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.wallpaper.presenter.DailyRetryHandler
import app.wallpaper.presenter.WallpaperPresenter
import com.alleria.wallcraft.App
import com.alleria.wallcraft.data.sp.SPManager

class ConnectionReceiver : BroadcastReceiver() {

    private val scheduler: WallpaperPresenter
    private val wallpaperManager: WallpaperManager

    init {
        this.scheduler = WallpaperPresenter()
        this.wallpaperManager = WallpaperManager.getInstance(App.appContext)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // Only this one flag combination returns early. The other three combinations of the two
        // flags all go on to the load.
        if (SPManager.isDaily.not()&& SPManager.dailySeted) {
            return
        }
        scheduler.loadWallpaper(1,DailyRetryHandler)
    }
}

/*
 * Broadcast receiver that asks its own WallpaperPresenter to load a wallpaper with argument 1 and
 * DailySetHandler on every broadcast. It checks no preferences first.
 */
package com.alleria.wallcraft.services

import android.app.WallpaperManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.wallpaper.presenter.DailySetHandler
import app.wallpaper.presenter.WallpaperPresenter
import com.alleria.wallcraft.App

class WallpaperDaily : BroadcastReceiver() {

    private val scheduler: WallpaperPresenter
    private val wallpaperManager: WallpaperManager

    /**
     * Each receiver instance builds its own presenter and wallpaper manager at construction.
     */
    init {
        this.scheduler = WallpaperPresenter()
        this.wallpaperManager = WallpaperManager.getInstance(App.appContext)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
            scheduler.loadWallpaper(1,DailySetHandler)
    }
}

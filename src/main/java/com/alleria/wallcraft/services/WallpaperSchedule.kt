/*
 * Broadcast receiver that asks its own WallpaperPresenter to load a wallpaper with argument 0 and
 * PlaylistAdvanceHandler each time it fires. It checks no preferences first.
 */
package com.alleria.wallcraft.services

import android.app.WallpaperManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.wallpaper.presenter.PlaylistAdvanceHandler
import app.wallpaper.presenter.WallpaperPresenter
import com.alleria.wallcraft.App

class WallpaperSchedule : BroadcastReceiver() {
    private val scheduler: WallpaperPresenter
    private val wallpaperManager: WallpaperManager

    /**
     * The presenter is created when the receiver object is constructed, so it is not shared
     * between receiver instances.
     */
    init {
        this.scheduler = WallpaperPresenter()
        this.wallpaperManager = WallpaperManager.getInstance(App.appContext)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // Passes 0 with PlaylistAdvanceHandler, where the daily and connection receivers pass 1 with
        // their own handlers.
        scheduler.loadWallpaper(0,PlaylistAdvanceHandler)
    }
}

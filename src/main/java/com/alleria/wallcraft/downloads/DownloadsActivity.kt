package com.alleria.wallcraft.downloads

import android.os.Bundle
import android.view.Window
import android.view.WindowManager

import ads.wallpaper.BaseActivity

import app.downloads.DownloadsFragment

import de.appbound.wallcraft.R

class DownloadsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature must come before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_downloads)

        // The fragment goes into R.id.container from activity_downloads, so the layout must be set
        // first. A recreated activity gets its fragment back from the saved state.
        if (savedInstanceState == null) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(R.id.container, DownloadsFragment.create())
            transaction.commit()
        }
    }
}

/*
 * Shows one wallpaper full screen. onCreate sets the window to fullscreen and inflates
 * activity_simple. It then loads the image at the URL from the "preview" extra into the preview
 * view with Glide. Finally it wires the setwall button to SetAsClickListener and animates that
 * button in.
 */
package com.alleria.wallcraft.downloads

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Window
import android.view.WindowManager

import androidx.appcompat.widget.AppCompatImageView

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

import app.databinding.ViewIds
import app.downloads.SetAsClickListener
import ads.wallpaper.BaseActivity
import com.alleria.wallcraft.utils.GlideApp
import ads.wallpaper.ShowAnimator

import de.appbound.wallcraft.R

class SimpleWallpaperActivity : BaseActivity() {
    var previewUrl = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen decorations; it is applied
        // only from API 19 up.
        if (Build.VERSION.SDK_INT >= 19) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            )
        }
        // requestWindowFeature must be called before setContentView, otherwise Android throws, so
        // keep this order.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_simple)
        findViewById<AppCompatImageView>(ViewIds.setwall)
            .setOnClickListener(SetAsClickListener(this))

        // The launching intent must carry a "preview" string extra; if it is missing, the !!
        // throws and the activity crashes on start.
        previewUrl = intent?.extras?.getString("preview")!!
        // A light grey placeholder shows until the image arrives, and DiskCacheStrategy.ALL keeps
        // both the source and the decoded result on disk for later loads.
        GlideApp.with(this)
            .asDrawable().dontAnimate().placeholder(ColorDrawable(Color.parseColor("#f0f0f0")))
            .diskCacheStrategy(DiskCacheStrategy.ALL).transition(DrawableTransitionOptions.withCrossFade())
            .load(previewUrl)
            .into(findViewById<AppCompatImageView>(ViewIds.preview))

        ShowAnimator.animateShow(findViewById<AppCompatImageView>(ViewIds.setwall))
    }
}

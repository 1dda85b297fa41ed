/*
 * Holds one Glide request manager and two preset drawable requests, one plain and one that
 * cross-fades. Screens that use them load images with the same decoding, caching and placeholder
 * settings. The first getInstance call builds the object, fills both request fields and caches it,
 * and every later call returns the cached object.
 */
package ads.wallpaper

import com.alleria.wallcraft.utils.GlideApp
import com.alleria.wallcraft.utils.GlideRequest
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.alleria.wallcraft.App

class ImageLoader {

    companion object {
        private var instance: ImageLoader? = null
        /**
         * Returns the cached instance when there is one, and otherwise builds and stores a new
         * one, so the result is never null despite the nullable type. App.context must be set
         * before the first call, because the requestManager initializer dereferences it with !!.
         */
        fun getInstance(): ImageLoader? = instance ?: synchronized(true) {
            ImageLoader().also {
                // RGB_565 uses 2 bytes per pixel where ARGB_8888 uses 4, so a 1080×1920 image
                // takes 4,147,200 bytes instead of 8,294,400. DiskCacheStrategy.ALL keeps both the
                // source data and the decoded result on disk.
                it.plainRequest = it.requestManager.asDrawable()
                        .format(DecodeFormat.PREFER_RGB_565)
                        .dontAnimate()
                        .placeholder(
                                ColorDrawable(
                                        Color.parseColor("#f0f0f0")
                                )
                        )
                        .diskCacheStrategy(DiskCacheStrategy.ALL)

                // Uses the same format, caching and placeholder as plainRequest, and adds a
                // cross-fade transition.
                it.fadeRequest = it.requestManager.asDrawable()
                        .format(DecodeFormat.PREFER_RGB_565)
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(
                                ColorDrawable(
                                        Color.parseColor("#f0f0f0")
                                )
                        )
                        .transition(DrawableTransitionOptions.withCrossFade())

                // The instance is cached only after both requests are set, so later calls get a
                // fully configured object.
                instance = it
            }
        }

    }

    /**
     * Built from the application context, so its requests are not tied to any activity's
     * lifecycle.
     */
    val requestManager = GlideApp.with(App.context!!)
    /**
     * Null on an ImageLoader built directly with the constructor; only getInstance fills this
     * field and fadeRequest.
     */
    var plainRequest: GlideRequest<Drawable>? = null
    var fadeRequest: GlideRequest<Drawable>? = null

}

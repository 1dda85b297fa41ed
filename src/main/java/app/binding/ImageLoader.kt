/*
 * Loads a remote image into an ImageView through the shared request provider, decoding it as
 * RGB_565, and does nothing when the url is null.
 */
package app.binding

import android.widget.ImageView
import ads.wallpaper.ImageLoader as ImageRequestProvider
import com.bumptech.glide.load.DecodeFormat

object ImageLoader {

    @JvmStatic
    fun loadImage(imageView: ImageView, url: String?) {
        val provider = ImageRequestProvider.getInstance()!!
        if (url != null) {
            provider.plainRequest!!.format(DecodeFormat.PREFER_RGB_565).load(url).into(imageView)
        }
    }

    /**
     * Loads small thumbnail image from [url] into [imageView]
     */
    @JvmStatic
    fun loadThumbnail(imageView: ImageView, url: String?) {
        // The provider is fetched before the null check, so it must exist even when url is null.
        val provider = ImageRequestProvider.getInstance()!!
        if (url != null) {
            // The 300 by 300 override decodes a smaller bitmap for thumbnail cells.
            provider.plainRequest!!.format(DecodeFormat.PREFER_RGB_565).override(300, 300).load(url).into(imageView)
        }
    }
}

package app.binding

import android.widget.ImageView
import app.utils.ImageRequestProvider
import c.a.a.c.b_2

object ImageLoader {

    @JvmStatic
    fun loadImage(imageView: ImageView, url: String?) {
        // A null url loads nothing, so the view keeps whatever image it already held.
        val provider = ImageRequestProvider.instance
        if (url != null) {
            provider.plainRequest!!.a_6(b_2.PREFER_RGB_565).a(url).a(imageView)
        }
    }

    /**
     * Loads small thumbnail image from [url] into [imageView]
     */
    @JvmStatic
    fun loadThumbnail(imageView: ImageView, url: String?) {
        val provider = ImageRequestProvider.instance
        if (url != null) {
            // This is the same request as loadImage, plus the 300 by 300 arguments for the
            // thumbnail.
            provider.plainRequest!!.a_6(b_2.PREFER_RGB_565).b(300, 300).a(url).a(imageView)
        }
    }
}

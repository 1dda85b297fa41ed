/*
 * Glide listener that sets a loaded bitmap as the device wallpaper, using the WallpaperManager
 * given at construction.
 */
package ads.wallpaper

import android.app.WallpaperManager
import android.graphics.Bitmap
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class WallpaperRequestListener(private val wallpaperManager: WallpaperManager) : RequestListener<Bitmap> {
    /**
     * Returning false lets Glide go on with its normal failure handling.
     */
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {
        return false
    }

    override fun onResourceReady(resource: Bitmap?, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        resource?.let { wallpaperManager.setBitmap(it) }
        // Returning true tells Glide the result is handled, so the target never receives the
        // bitmap.
        return true
    }
}

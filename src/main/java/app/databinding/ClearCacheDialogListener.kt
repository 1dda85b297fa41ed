/*
 * Whichever dialog button is pressed, this calls WallpaperFileCache.clearLives and then shows a
 * fixed toast.
 */
package app.databinding

import android.content.DialogInterface
import ads.wallpaper.WallpaperFileCache
import ads.wallpaper.showToast

object ClearCacheDialogListener : DialogInterface.OnClickListener {
    override fun onClick(_dialog: DialogInterface, _which: Int) {
        WallpaperFileCache.clearLives()
        showToast("clear cache")
    }
}

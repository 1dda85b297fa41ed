/*
 * Opens a saved wallpaper full screen. It picks the simple live activity when is_live is set and
 * the simple wallpaper activity otherwise. Only the preview extra is passed, with no id.
 */
package app.downloads

import ads.wallpaper.openActivity
import android.content.Intent
import com.alleria.wallcraft.data.model.SaveWallpaper
import com.alleria.wallcraft.downloads.SimpleWallpaperActivity
import com.alleria.wallcraft.live.SimpleLiveActivity

class SavedWallpaperClickHandler(private val fragment: DownloadsFragment) : (SaveWallpaper) -> Unit {

    fun openSavedWallpaper(saveWallpaper: SaveWallpaper) {
        if (saveWallpaper.is_live)
        {
            val intent = Intent(fragment.activity, SimpleLiveActivity::class.java).apply {
                putExtra("preview", saveWallpaper.preview)
            }
            fragment.openActivity(intent)
        }
        else
        {
            val intent = Intent(fragment.activity, SimpleWallpaperActivity::class.java).apply {
                putExtra("preview", saveWallpaper.preview)
            }
            fragment.openActivity(intent)
        }
    }

    override fun invoke(saveWallpaper: SaveWallpaper) {
        openSavedWallpaper(saveWallpaper)
    }
}

/*
 * Opens the detail screen for a tapped wallpaper. It picks the live-detail activity when is_live
 * is set and the static wallpaper activity otherwise.
 */
package app.category

import ads.wallpaper.openActivity
import android.content.Intent
import com.alleria.wallcraft.category.InnerCategoryActivity
import com.alleria.wallcraft.data.model.WallPaper
import com.alleria.wallcraft.inWallpaper.InnerWallpaperActivity
import com.alleria.wallcraft.live.LiveDetailActivity

class WallpaperClickHandler(
    private val activity: InnerCategoryActivity,
    private val tag: String,
    private val key: String
) : (WallPaper) -> Unit {

    fun openDetail(wallpaper: WallPaper) {
        // Both branches put the same id and preview extras, so only the target activity differs; a
        // new extra must be added to both.
        if (wallpaper.is_live)
        {
            val intent = Intent(activity, LiveDetailActivity::class.java).apply {
                putExtra("id", wallpaper.id)
                putExtra("preview", wallpaper.preview)
            }
            activity.openActivity(intent)
        }
        else
        {
            val intent = Intent(activity, InnerWallpaperActivity::class.java).apply {
                putExtra("id", wallpaper.id)
                putExtra("preview", wallpaper.preview)
            }
            activity.openActivity(intent)
        }
    }

    override fun invoke(wallpaper: WallPaper) {
        openDetail(wallpaper)
    }
}

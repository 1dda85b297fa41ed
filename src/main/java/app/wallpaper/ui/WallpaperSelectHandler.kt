/*
 * Opens a selected gallery WallPaper in a new screen: live ones open LiveDetailActivity, others
 * another InnerWallpaperActivity, both given id and preview extras.
 */
package app.wallpaper.ui

import android.content.Intent
import ads.wallpaper.openActivity
import com.alleria.wallcraft.data.model.WallPaper
import com.alleria.wallcraft.inWallpaper.InnerWallpaperActivity
import com.alleria.wallcraft.live.LiveDetailActivity

/** Opens the wallpaper (live or inner) when a gallery item is selected. */
class WallpaperSelectHandler(private val activity: InnerWallpaperActivity) : (WallPaper) -> Unit {
    fun openWallpaper(it: WallPaper) {
        // Both branches send the same extras, so is_live only picks the target activity.
        if (it.is_live) {
            activity.openActivity(
                Intent(activity, LiveDetailActivity::class.java)
                    .putExtra("id", it.id)
                    .putExtra("preview", it.preview),
            )
        } else {
            activity.openActivity(
                Intent(activity, InnerWallpaperActivity::class.java)
                    .putExtra("id", it.id)
                    .putExtra("preview", it.preview),
            )
        }
    }
    /**
     * Lets the handler stand in wherever a (WallPaper) -> Unit is expected.
     */
    override fun invoke(wallpaper: WallPaper) = openWallpaper(wallpaper)
}

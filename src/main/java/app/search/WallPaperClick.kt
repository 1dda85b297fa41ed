/*
 * Gallery item handler that opens a detail screen for the tapped wallpaper, passing its id and
 * preview as "id" and "preview" extras. Live wallpapers go to LiveDetailActivity and all others to
 * InnerWallpaperActivity.
 */
package app.search

import android.content.Intent
import ads.wallpaper.openActivity
import com.alleria.wallcraft.data.model.WallPaper
import com.alleria.wallcraft.inWallpaper.InnerWallpaperActivity
import com.alleria.wallcraft.live.LiveDetailActivity

class WallPaperClick (private val fragment: SearchFragment) : (WallPaper)->Unit {
    override fun invoke(wallpaper: WallPaper) {
        if (wallpaper.is_live) {
            // This branch uses the fragment's activity as the intent context, while the other
            // branch uses the fragment's context.
            val intent = Intent(fragment.activity, LiveDetailActivity::class.java)
            intent.putExtra("id", wallpaper.id)
            intent.putExtra("preview", wallpaper.preview)
            fragment.openActivity(intent)
        } else {
            val intent = Intent(fragment.context, InnerWallpaperActivity::class.java)
            intent.putExtra("id", wallpaper.id)
            intent.putExtra("preview", wallpaper.preview)
            fragment.openActivity(intent)
        }

    }
}

/*
 * Opens the detail screen for a tapped favorite. Live wallpapers go to LiveDetailActivity and all
 * others to InnerWallpaperActivity, each receiving the wallpaper's id and preview under the "id"
 * and "preview" extras.
 */
package app.favorites

import android.content.Intent
import ads.wallpaper.openActivity
import com.alleria.wallcraft.data.model.FavoriteWallPaper
import com.alleria.wallcraft.inWallpaper.InnerWallpaperActivity
import com.alleria.wallcraft.live.LiveDetailActivity

class OpenWallpaperAction(private val fragment: FavoritesFragment) : (FavoriteWallPaper) -> Unit {
    override fun invoke(wallpaper: FavoriteWallPaper) {
        if (wallpaper.is_live) {
            // This branch builds its intent from the fragment's activity, while the other branch
            // uses the fragment's context.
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

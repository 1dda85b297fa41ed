package app.search

import android.content.Intent
import ads.wallpaper.openActivity
import com.alleria.wallcraft.data.model.WallPaper
import com.alleria.wallcraft.inWallpaper.InnerWallpaperActivity
import com.alleria.wallcraft.live.LiveDetailActivity

class WallPaperClick (private val fragment: SearchFragment) : (WallPaper)->Unit {
    override fun invoke(p1: WallPaper) {
        // Live wallpapers open the live detail screen; all others open the inner wallpaper screen.
        if (p1.is_live) {
            val intent = Intent(fragment.activity, LiveDetailActivity::class.java)
            // Both screens receive the same "id" and "preview" extras.
            intent.putExtra("id", p1.id)
            intent.putExtra("preview", p1.preview)
            fragment.openActivity(intent)
        } else {
            val intent = Intent(fragment.context, InnerWallpaperActivity::class.java)
            intent.putExtra("id", p1.id)
            intent.putExtra("preview", p1.preview)
            fragment.openActivity(intent)
        }

    }
}

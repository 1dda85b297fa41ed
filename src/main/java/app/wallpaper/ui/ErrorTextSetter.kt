package app.wallpaper.ui

import com.alleria.wallcraft.inWallpaper.InnerWallpaperActivity
import kotlinx.android.synthetic.main.activity_inner_wallpaper.*

class ErrorTextSetter constructor(
    private val activity: InnerWallpaperActivity
) : () -> Unit {
    // Turns the action button into a retry prompt; both texts are fixed English strings.
    override fun invoke() {
        activity.textLayout.text = "Sorry,There Has been a Problem"
        activity.actionBtn.text = "Try Again"
    }

}

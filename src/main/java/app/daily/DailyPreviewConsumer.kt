/*
 * Loads a wallpaper's preview image into the activity's preview view through Glide. The image is
 * centre-cropped, and DiskCacheStrategy.ALL caches both the original and the transformed data on
 * disk.
 */
package app.daily

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import com.alleria.wallcraft.utils.GlideApp
import androidx.appcompat.widget.AppCompatImageView
import app.databinding.ViewIds
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.alleria.wallcraft.App
import com.alleria.wallcraft.daily.DailyActivity
import com.alleria.wallcraft.data.model.WallPaper
import io.reactivex.functions.Consumer

class DailyPreviewConsumer(private val activity: DailyActivity) : Consumer<WallPaper> {
    /**
     * A null paper passes a null model to load, and the preview view must exist in the activity's
     * layout.
     */
    override fun accept(paper: WallPaper?) {
        // App.context must already be set or the !! throws; the grey ColorDrawable is the
        // placeholder, with a cross-fade.
        GlideApp.with(App.context!!)
            .asDrawable()
            .centerCrop()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(ColorDrawable(Color.parseColor("#f0f0f0")))
            .transition(DrawableTransitionOptions.withCrossFade())
            .load(paper?.preview)
            .into(activity.findViewById<AppCompatImageView>(ViewIds.preview))
    }
}

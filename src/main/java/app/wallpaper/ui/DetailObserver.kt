package app.wallpaper.ui

import androidx.lifecycle.Observer
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.AppCompatToggleButton
import app.databinding.ViewIds
import ads.wallpaper.ShowAnimator
import ads.wallpaper.visible
import com.alleria.wallcraft.data.model.WallpaperDetail
import com.alleria.wallcraft.inWallpaper.InnerWallpaperActivity

/** Populates the detail UI once the WallpaperDetail is available. */
class DetailObserver(private val activity: InnerWallpaperActivity) : Observer<WallpaperDetail> {
    override fun onChanged(detail: WallpaperDetail) {
        activity.loadDetails()
        (activity.findCachedView(ViewIds.copyright_box) as RelativeLayout).visible()
        (activity.findCachedView(ViewIds.author_txt) as AppCompatTextView).text = detail.author_name
        (activity.findCachedView(ViewIds.views_txt) as AppCompatTextView).text =
            activity.formatCount(detail.views)
        (activity.findCachedView(ViewIds.fave) as AppCompatToggleButton).isChecked = detail.is_bookmark
        activity.previewUrl = detail.preview
        // label takes author_link, not a display name.
        activity.label = detail.author_link
        ShowAnimator.animateShow(activity.findCachedView(ViewIds.fave) as AppCompatToggleButton)
        // The more icon is looked up inside the expanded view, so that view must exist or !!
        // throws.
        ShowAnimator.animateShow(
            activity.findCachedView(ViewIds.expanded)!!
                .findViewById<AppCompatImageView>(ViewIds.more)
        )
    }
}

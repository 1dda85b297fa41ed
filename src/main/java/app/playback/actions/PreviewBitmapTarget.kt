/*
 * Glide target that receives the loaded preview bitmap and shows a blurred copy in the activity's
 * previewImage view. Blurry runs asynchronously with radius 15, so the image appears only after
 * blurring finishes, not when Glide delivers it. It uses the application context, while the
 * activity reference is kept only to find the view.
 */
package app.playback.actions

import android.graphics.Bitmap
import androidx.appcompat.widget.AppCompatImageView
import app.databinding.ViewIds
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.alleria.wallcraft.App
import com.alleria.wallcraft.live.LiveDetailActivity
import jp.wasabeef.blurry.Blurry

class PreviewBitmapTarget(activity: LiveDetailActivity) : SimpleTarget<Bitmap>() {

  private val activity: LiveDetailActivity

  init {
    this.activity = activity
  }

  override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
    Blurry.with(App.appContext)
        .radius(15)
        .async()
        .from(resource)
        .into(activity.findViewById<AppCompatImageView>(ViewIds.previewImage))
  }
}

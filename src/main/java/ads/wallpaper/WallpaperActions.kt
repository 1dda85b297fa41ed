/*
 * Applies an image path in one of two ways. setAsWallpaper loads the image with Glide and lets
 * WallpaperRequestListener pass the bitmap to WallpaperManager, while openSetAsChooser shares the
 * file as a content URI with another app. Both methods log any exception to Crashlytics instead of
 * throwing it.
 */
package ads.wallpaper

import com.alleria.wallcraft.utils.GlideApp
import android.annotation.SuppressLint
import android.app.Activity
import android.app.WallpaperManager
import android.content.Intent
import androidx.core.content.FileProvider
import com.crashlytics.android.Crashlytics
import com.alleria.wallcraft.App
import java.io.File

object WallpaperActions {

    /**
     * CheckResult is suppressed because the future that submit returns is not kept.
     */
    @SuppressLint("CheckResult")
    fun setAsWallpaper(path: String) {
        // The try covers only the setup and the submission; the bitmap is applied later, inside
        // the listener.
        try {
            val wallpaperManager = WallpaperManager.getInstance(App.appContext)
            wallpaperManager.setWallpaperOffsetSteps(1f, 1f)
            GlideApp.with(App.context!!).asBitmap()
                    .load(path)
                    .addListener(WallpaperRequestListener(wallpaperManager))
                    .submit()
        } catch (exception: Exception) {
            Crashlytics.logException(exception)
        }
    }

    fun openSetAsChooser(activity: Activity, path: String) {
        try {
            // getUriForFile throws IllegalArgumentException when the file lies outside the
            // provider's configured paths, and the catch below logs it.
            val url = FileProvider.getUriForFile(activity, "com.alleria.wallcraft.services.GenericFileProvider", File(path))

            val intent = Intent(Intent.ACTION_ATTACH_DATA)
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.setDataAndType(url, "image/*")
            intent.putExtra("mimeType", "image/*")
            intent.putExtra("save_path", url)
            // Without this flag, the receiving app could not read the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            activity.startActivity(Intent.createChooser(intent, "Set as:"))
        } catch (exception: Exception) {
            Crashlytics.logException(exception)
        }
    }

}

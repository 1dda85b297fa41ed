/*
 * Forwards each progress event to a callback as current and total byte counts.
 */
package ads.wallpaper

import com.downloader.Progress
import com.downloader.OnProgressListener
class ProgressListener(
    private val onProgress: (Long, Long) -> Unit
) : OnProgressListener {
    override fun onProgress(progress: Progress) {
        onProgress(progress.currentBytes, progress.totalBytes)
    }
}

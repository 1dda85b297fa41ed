/*
 * Carries one playlist item's state through its download, then resumes the sequential walk at the
 * following index, whether the download failed or succeeded.
 */
package ads.wallpaper

import com.downloader.Error
import com.downloader.OnDownloadListener
import com.alleria.wallcraft.data.model.PlayListWallpaper
import java.io.File

class PlaylistDownloadStep(
    private val onProgress: (PlayListWallpaper, String) -> Unit,
    private val list: List<PlayListWallpaper>,
    private val index: Int,
    private val file: File,
    private val destination: String,
    private val onComplete: () -> Unit
) : OnDownloadListener {
    /**
     * A failed item is skipped silently, and next is not called for it.
     */
    override fun onError(error: Error) {
        Downloader.downloadPlaylist(list, index + 1, destination, onProgress, onComplete)
    }
    override fun onDownloadComplete() {
        onProgress(list[index], file.canonicalPath)
        Downloader.downloadPlaylist(list, index + 1, destination, onProgress, onComplete)
    }
}

/*
 * Bridges download-listener events to a callback: completion passes the target file's canonical
 * path, and errors are ignored.
 */
package ads.wallpaper

import com.downloader.Error
import com.downloader.OnDownloadListener
import java.io.File

class DownloadCompleteHandler(
    private val onComplete: (String) -> Unit,
    private val file: File
) : OnDownloadListener {
    override fun onError(error: Error) {}
    override fun onDownloadComplete() {
        onComplete(file.canonicalPath)
    }
}

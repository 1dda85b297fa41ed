/*
 * Passes the file's canonical path to callback when a download completes; an error produces no
 * callback.
 */
package ads.wallpaper

import com.downloader.Error
import com.downloader.OnDownloadListener
import java.io.File

class FileCallback(val callback: (String) -> Unit, val file:File) : OnDownloadListener{
    override fun onDownloadComplete() {
        callback(file.canonicalPath)
    }

    override fun onError(error: Error?) {
    }
}

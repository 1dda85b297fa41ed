/*
 * Fetches remote files into a local directory, naming each file after the last URL path segment
 * and skipping the network when that file is already there. Single downloads report the canonical
 * path through listener classes. The playlist routine walks a list one index at a time: the next
 * index starts either directly, when the file exists, or from the previous item's listener, so
 * items are fetched one after another rather than in parallel.
 */
package ads.wallpaper

import com.downloader.PRDownloader
import android.app.DownloadManager
import android.content.Context
import com.alleria.wallcraft.App
import com.alleria.wallcraft.data.model.PlayListWallpaper
import java.io.File

object Downloader {

    private val downloadManager =
        App.appContext?.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

    fun downloadFile(url: String, destination: String, onComplete: (String) -> Unit) {
        val path = url.substring(url.lastIndexOf('/') + 1, url.length)
        val dir = File(destination)
        if (!dir.exists()) dir.mkdirs()
        val f = File(dir, path)
        // An existing file is handed on at once.
        if (f.exists()) {
            onComplete(f.canonicalPath)
            return
        }
        PRDownloader.download(url, destination, path).build().start(
            DownloadCompleteHandler(onComplete, f)
        )
    }

    fun downloadWithProgress(
        url: String,
        destination: String,
        onProgress: (current: Long, total: Long) -> Unit,
        onComplete: (String) -> Unit
    ) {
        val path = url.substring(url.lastIndexOf('/') + 1, url.length)
        val dir = File(destination)
        if (!dir.exists()) dir.mkdirs()
        val f = File(dir, path)
        // An existing file is handed on at once.
        if (f.exists()) {
            onComplete(f.canonicalPath)
            return
        }
        val handle = PRDownloader.download(url, destination, path).build()
        // The progress listener is attached to the built request before it starts.
        handle.setOnProgressListener(ProgressListener(onProgress))
        handle.start(DownloadResultHandler(onComplete, f))
    }

    fun downloadPlaylist(
        list: List<PlayListWallpaper>,
        idx: Int,
        destination: String,
        next: (PlayListWallpaper, String) -> Unit,
        complete: () -> Unit
    ) {
        // Recursion ends once idx passes the last item; an empty list completes at once.
        if (idx >= list.size) {
            complete()
            return
        }
        val url = list[idx].original
        val path = url.substring(url.lastIndexOf('/') + 1, url.length)
        val dir = File(destination)
        if (!dir.exists()) dir.mkdirs()
        val f = File(dir, path)
        // Items already on disk are skipped without calling next, so next only sees freshly
        // downloaded files.
        if (f.exists()) {
            downloadPlaylist(list, idx + 1, destination, next, complete)
        } else {
            PRDownloader.download(url, destination, path).build().start(
                PlaylistDownloadStep(next, list, idx, f, destination, complete)
            )
        }
    }
}

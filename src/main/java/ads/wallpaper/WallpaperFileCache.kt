/*
 * Keeps wallpaper files under the app's external pictures directory, split into downloads, lives
 * and a daily folder, and answers whether a URL's file is already present. Files are found by the
 * last URL segment, so two URLs ending in the same name share one file. Downloads go through
 * Downloader, except the daily image, which reuses one fixed name. Several lookups create their
 * folder as a side effect.
 */
package ads.wallpaper

import com.downloader.PRDownloader
import android.os.Environment
import com.alleria.wallcraft.App
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

object WallpaperFileCache {
    private val cacheRoot = App.appContext?.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.canonicalPath
    private val downloadsDir = "$cacheRoot/downloads"
    private val livesDir = "$cacheRoot/lives"
    private val dailyDir = "$cacheRoot/.daily"


    fun downloadWallpaper(url: String, onComplete: (String) -> Unit) {
        Downloader.downloadFile(url, downloadsDir, onComplete)
    }

    fun downloadLive(url: String, onProgress: (current: Long, total: Long) -> Unit, onComplete: (String) -> Unit) {
        Downloader.downloadWithProgress(url, livesDir, onProgress, onComplete)
    }

    fun getDownloadsDir() = downloadsDir

    /**
     * A live counts as cached whether it sits in the lives folder or was already moved to
     * downloads.
     */
    fun isLiveCached(url: String): Boolean {
        val path = url.substring(url.lastIndexOf('/') + 1, url.length)
        val dir = File(livesDir)
        if (!dir.exists()) dir.mkdirs()
        val f = File(dir, path)
        return f.exists() || isDownloaded(url)
    }

    /**
     * Lives folder wins, downloads is the fallback, and null means neither holds the file.
     */
    fun getLivePath(url: String): String? {
        val path = url.substring(url.lastIndexOf('/') + 1, url.length)
        val dir = File(livesDir)
        if (!dir.exists()) dir.mkdirs()
        val f = File(dir, path)
        return when {
            f.exists() -> f.canonicalPath
            isDownloaded(url) -> getDownloadedPath(url)
            else -> null
        }
    }

    /**
     * Deletes the entries directly under lives, then empties the app's cache directory as well.
     */
    fun clearLives() {
        val dir = File(livesDir)
        if (dir.exists()) {
            val children = dir.list()
            for (child in children) File(dir, child).delete()
        }
        clearCache()
    }

    /**
     * Depth first: children go before their parent, and the first failed delete stops the walk and
     * returns false. Null or a missing path also gives false.
     */
    fun deleteRecursively(fileOrDirectory: File?): Boolean {
        if (fileOrDirectory != null && fileOrDirectory.isDirectory) {
            for (child in fileOrDirectory.list()) {
                if (!deleteRecursively(File(fileOrDirectory, child))) return false
            }
            return fileOrDirectory.delete()
        }
        return fileOrDirectory != null && fileOrDirectory.isFile && fileOrDirectory.delete()
    }

    // Moves a cached live wallpaper into the downloads folder
    fun copyLiveToDownloads(url: String, onComplete: () -> Unit = {}) {
        // Returns early, still calling onComplete, when there is no cached source or the downloads
        // copy already exists; the source then stays in place.
        val name = url.substring(url.lastIndexOf('/') + 1, url.length)
        val lives = File(livesDir)
        if (!lives.exists()) lives.mkdirs()
        val src = File(lives, name)
        if (!src.exists()) {
            onComplete()
            return
        }
        val downloads = File(downloadsDir)
        if (!downloads.exists()) downloads.mkdirs()
        val dest = File(downloads, name)
        if (dest.exists()) {
            onComplete()
            return
        }
        // The channel transfer copies from offset 0 for the source's full size; both streams close
        // before the source is deleted.
        FileInputStream(src).use { inC -> FileOutputStream(dest).use { outC ->
            val s = inC.channel
            val d = outC.channel
            s.transferTo(0, s.size(), d)
        } }
        src.delete()
        onComplete()
    }

    fun clearCache() {
        try {
            // Exceptions while clearing are printed, not rethrown.
            deleteRecursively(App.appContext?.cacheDir)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getDownloadedPath(url: String): String? {
        val path = url.substring(url.lastIndexOf('/') + 1, url.length)
        val dir = File(downloadsDir)
        if (!dir.exists()) dir.mkdirs()
        val f = File(dir, path)
        return if (f.exists()) f.canonicalPath else null
    }

    fun downloadDaily(url: String, onComplete: (String) -> Unit) {
        // Extension is the text after the last '.', e.g. ".../pic.jpg" gives
        // "daily_wallpaper.jpg", so each new daily image replaces the previous one of the same
        // type.
        val ext = url.substring(url.lastIndexOf('.') + 1, url.length)
        val nameDaily = "daily_wallpaper.$ext"  // Un solo nombre fijo
        val daily = File(dailyDir)
        if (!daily.exists()) daily.mkdirs()
        val f = File(daily, nameDaily)
        if (f.exists()) f.delete()  // Elimina antiguo
        PRDownloader.download(url, dailyDir, nameDaily).build().start(FileCallback(onComplete, f))
    }

    fun isDownloaded(url: String): Boolean {
        val path = url.substring(url.lastIndexOf('/') + 1, url.length)
        val dir = File(downloadsDir)
        if (!dir.exists()) dir.mkdirs()
        return File(dir, path).exists()
    }
}

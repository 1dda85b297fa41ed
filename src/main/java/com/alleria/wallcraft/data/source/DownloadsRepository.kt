/*
 * Reads the downloads directory into a list ordered newest first, marking which files are mp4
 * videos. It also deletes chosen files and clears the stored rows through the dao. Both methods do
 * their work only when the returned stream is subscribed.
 */
package com.alleria.wallcraft.data.source

import android.webkit.MimeTypeMap
import com.alleria.wallcraft.data.DownloadsDataSource
import com.alleria.wallcraft.data.local.WallCraftDao
import com.alleria.wallcraft.data.local.WallCraftDatabase
import com.alleria.wallcraft.data.model.SaveWallpaper
import ads.wallpaper.WallpaperFileCache
import io.reactivex.Completable
import io.reactivex.Observable
import java.io.File

class DownloadsRepository : DownloadsDataSource {

    val dao: WallCraftDao

    init {
        dao = WallCraftDatabase.getDatabase().wallCraftDao()
    }

    /**
     * Works only from the path's extension. For example, "/x/clip.mp4" gives "mp4", which maps to
     * "video/mp4"; an unknown or missing extension gives null.
     */
    private fun getMimeType(url: String): String? {
        val extension = MimeTypeMap.getFileExtensionFromUrl(url);
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
    }

    override fun deleteDownloads(list: List<String>): Completable {
        return Completable.fromRunnable {
            list.forEach { path ->
                val file = File(path)
                if (file.exists())
                    file.delete()
            }
            // Every row is cleared, not only the rows for the listed paths, and this happens even
            // when some of the files did not exist.
            dao.deleteAll()
        }
    }

    override fun getDownloads(): Observable<List<SaveWallpaper>> {
        return Observable.create { emitter ->
            val dir = WallpaperFileCache.getDownloadsDir()
            val downloaded = File(dir)
            // If the directory is missing or unreadable, listFiles returns null, so an empty list
            // is emitted instead.
            val fileList = downloaded.listFiles()?.sortedBy { it.lastModified() } ?: listOf()
            val saved: MutableList<SaveWallpaper> = ArrayList()
            for (file in fileList) {
                val mime = getMimeType(file.canonicalPath)
                // The flag is true only when the trimmed type equals video/mp4; a null type gives
                // false.
                saved.add(
                    SaveWallpaper(
                        file.canonicalPath,
                        mime?.trim().equals("video/mp4")
                    )
                )
            }
            // Oldest first, reversed: the newest download comes first.
            emitter.onNext(saved.asReversed())
            emitter.onComplete()
        }
    }
}

/*
 * Keeps the server playlist in step with local wallpaper files and dao rows. Remote calls go
 * through the inherited api, while files are read and written in the WallpaperFileCache downloads
 * directory. Adding and deleting touch local state only after the API emits, so a failed request
 * leaves files and rows unchanged. Downloads write a row for each saved file, and deleteImages
 * removes both the file and its row.
 */
package com.alleria.wallcraft.data.source

import android.annotation.SuppressLint
import com.alleria.wallcraft.data.PlaylistDataSource
import com.alleria.wallcraft.data.local.WallCraftDao
import com.alleria.wallcraft.data.local.WallCraftDatabase
import com.alleria.wallcraft.data.model.PlayList
import com.alleria.wallcraft.data.model.PlayListWallpaper
import com.alleria.wallcraft.data.model.WallpaperDetail
import com.alleria.wallcraft.data.model.WallpaperModel
import com.alleria.wallcraft.data.remote.RemoteDataSource
import com.alleria.wallcraft.data.remote.util.RetrofitBuilder
import ads.wallpaper.Downloader
import ads.wallpaper.WallpaperFileCache
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import java.io.File

class PlayListRepository : RemoteDataSource(), PlaylistDataSource {
    val dao: WallCraftDao

    init {
        api = RetrofitBuilder.getWebApi()
        dao = WallCraftDatabase.getDatabase().wallCraftDao()
    }

    override fun getPlayList(): Observable<PlayList> {
        return api.getPlayList().flatMap { Observable.just(it.data) }
    }

    /**
     * The value returned by downloadPlaylist is not kept. Null entries are dropped first, and each
     * finished wallpaper is stored as a row holding its id and local path.
     */
    @SuppressLint("CheckResult")
    override fun saveWallpapers(list: List<PlayListWallpaper?>, callback: () -> Unit) {
        Downloader
            .downloadPlaylist(
                list.filterNotNull(),
                0,
                WallpaperFileCache.getDownloadsDir(),
                { wallpaper, path ->
                    dao.insert(
                        WallpaperModel(wallpaper.id, path)
                    )
                },
                { callback() })
    }

    /**
     * Despite the name, this keeps the wallpapers whose original is already downloaded, in input
     * order. An empty input emits an empty list.
     */
    override fun checkUnsavedFiles(list: List<PlayListWallpaper>): Observable<List<PlayListWallpaper>> {
        return Observable.create { emitter ->
            val saved: MutableList<PlayListWallpaper> = ArrayList()
            for (wallpaper in list) {
                if (WallpaperFileCache.isDownloaded(wallpaper.original)) {
                    saved.add(wallpaper)
                }
            }
            emitter.onNext(saved)
            emitter.onComplete()
        }
    }

    override fun deleteImages(list: List<PlayListWallpaper?>): Completable {
        return Completable.fromRunnable {
            val downloadsDir = WallpaperFileCache.getDownloadsDir()
            val downloaded = File(downloadsDir)
            if (!downloaded.exists())
                downloaded.mkdirs()
            // The trailing separator makes the prefix check below match only files inside this
            // directory, not a sibling directory whose name starts the same way.
            val basePath = downloaded.canonicalPath + File.separator
            for (wallpaper in list.filterNotNull()) {
                // local file name is the part of the remote path after the last '/'
                val filename =
                    wallpaper.original.substring(wallpaper.original.lastIndexOf('/') + 1, wallpaper.original.length)
                val file = File(downloaded, filename)
                // Names such as ".." resolve outside the directory and are skipped, so they are
                // neither deleted nor removed from the dao.
                if (!file.canonicalPath.startsWith(basePath))
                    continue
                // The row is removed only when the file existed, and it is keyed by the id and the
                // canonical local path.
                if (file.exists()) {
                    file.delete()
                    dao.delete(
                        WallpaperModel(
                            wallpaper.id,
                            file.canonicalPath
                        )
                    )
                }
            }
        }
    }

    override fun delete(model: PlayListWallpaper): Observable<Any> {
        // The local row uses the remote original rather than a local path, and it is deleted only
        // after the API emits.
        return api.deletePlayList(model.id).doOnNext(Consumer {
            dao.delete(WallpaperModel(model.id, model.original))
        })
    }
    override fun addToPlayList(item: WallpaperDetail): Observable<Any> {
        return api.addToPlayList(item.id).doOnNext(Consumer {
            // The row is inserted only once the download reports its local path.
            WallpaperFileCache.downloadWallpaper(
                item.original,
                {
                    dao.insert(
                        WallpaperModel(item.id, it)
                    )
                })
        })
    }

}

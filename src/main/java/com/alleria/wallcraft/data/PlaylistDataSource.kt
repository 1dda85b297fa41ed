/*
 * Declares playlist operations: fetching the playlist, adding a wallpaper detail, removing one
 * entry, and handling the entries' local files. checkUnsavedFiles returns a list of entries for a
 * given list, saveWallpapers reports finishing through a callback rather than a stream, and
 * deleteImages completes with no value.
 */
package com.alleria.wallcraft.data

import com.alleria.wallcraft.data.model.PlayList
import com.alleria.wallcraft.data.model.PlayListWallpaper
import com.alleria.wallcraft.data.model.WallpaperDetail

import io.reactivex.Completable
import io.reactivex.Observable

interface PlaylistDataSource {
    fun getPlayList() : Observable<PlayList>
    fun addToPlayList(item: WallpaperDetail): Observable<Any>
    fun delete(model: PlayListWallpaper): Observable<Any>
    fun checkUnsavedFiles(list: List<PlayListWallpaper>): Observable<List<PlayListWallpaper>>
    fun saveWallpapers(list: List<PlayListWallpaper?>, callback: ()->Unit)
    fun deleteImages(list: List<PlayListWallpaper?>): Completable
}

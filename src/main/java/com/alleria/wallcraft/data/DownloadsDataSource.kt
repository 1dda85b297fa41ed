/*
 * Declares a source that streams saved downloads and deletes those named in a string list.
 */
package com.alleria.wallcraft.data

import com.alleria.wallcraft.data.model.SaveWallpaper

import io.reactivex.Completable
import io.reactivex.Observable

interface DownloadsDataSource {
    fun getDownloads(): Observable<List<SaveWallpaper>>
    fun deleteDownloads(list: List<String>): Completable
}

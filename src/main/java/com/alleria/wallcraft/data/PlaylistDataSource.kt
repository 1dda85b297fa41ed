package com.alleria.wallcraft.data

import com.alleria.wallcraft.data.model.PlayList
import com.alleria.wallcraft.data.model.PlayListWallpaper
import com.alleria.wallcraft.data.model.WallpaperDetail

import d.b.b_2
import d.b.j

interface PlaylistDataSource {
    fun getPlayList() : j<PlayList>
    fun addToPlayList(model: WallpaperDetail): j<Any>
    fun delete(model: PlayListWallpaper): j<Any>
    fun checkUnsavedFiles(list: List<PlayListWallpaper>): j<List<PlayListWallpaper>>
    /**
     * Completion is reported through callback rather than a returned value; list entries may be
     * null here and in deleteImages.
     */
    fun saveWallpapers(list: List<PlayListWallpaper?>, callback: ()->Unit)
    fun deleteImages(list: List<PlayListWallpaper?>): b_2
}

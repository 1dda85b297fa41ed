package com.alleria.wallcraft.data

import com.alleria.wallcraft.data.model.WallPaper
import com.alleria.wallcraft.data.model.WallpaperDetail

import d.b.j

interface WallpaperDataSource {
    fun getDaily(): j<WallPaper>
    /**
     * Takes both a page number and a page size (limit).
     */
    fun getWallpapers(page: Int, limit: Int): j<List<WallPaper>>
    fun getRelated(id: Int, page: Int): j<List<WallPaper>>
    fun getDetailWallpaper(id: Int): j<WallpaperDetail>
    /**
     * fave is a Boolean here while WebApi.setFave takes an Int, so implementations must convert
     * it.
     */
    fun setFave(id: Int, fave: Boolean): j<Any>
}

package com.alleria.wallcraft.data

import com.alleria.wallcraft.data.model.WallPaper
import com.alleria.wallcraft.data.model.WallpaperDetail

import io.reactivex.Observable

interface WallpaperDataSource {
    fun getDaily(): Observable<WallPaper>
    /**
     * Takes the list type (WallPaper.NEWEST, POPULAR or LIVE) and a page number.
     */
    fun getWallpapers(type: Int, page: Int): Observable<List<WallPaper>>
    fun getRelated(id: Int, page: Int): Observable<List<WallPaper>>
    fun getDetailWallpaper(id: Int): Observable<WallpaperDetail>
    /**
     * fave is a Boolean here while WebApi.setFave takes an Int, so implementations must convert
     * it.
     */
    fun setFave(id: Int, fave: Boolean): Observable<Any>
}

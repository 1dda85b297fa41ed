/*
 * Declares a paged reactive search for wallpapers matching a tag string.
 */
package com.alleria.wallcraft.data

import com.alleria.wallcraft.data.model.WallPaper

import io.reactivex.Observable

interface SearchDataSource {
    fun getSearch(tag: String, page: Int): Observable<List<WallPaper>>
}

/*
 * Declares a paged reactive source of favorite wallpapers, plus removal of one favorite by id.
 */
package com.alleria.wallcraft.data

import com.alleria.wallcraft.data.model.FavoriteWallPaper

import io.reactivex.Observable

interface FavoritesDataSource {
    fun getFavorites(page: Int) :Observable<List<FavoriteWallPaper>>
    fun deleteFavorites(id: Int) : Observable<Any>
}

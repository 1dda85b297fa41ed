package com.alleria.wallcraft.data

import com.alleria.wallcraft.data.model.FavoriteWallPaper

import d.b.j

/**
 * Paged favorites; deletion takes one wallpaper id per call.
 */
interface FavoritesDataSource {
    fun getFavorites(page: Int) :j<List<FavoriteWallPaper>>
    fun deleteFavorites(id: Int) : j<Any>
}

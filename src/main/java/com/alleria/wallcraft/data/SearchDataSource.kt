package com.alleria.wallcraft.data

import com.alleria.wallcraft.data.model.WallPaper

import d.b.j

/**
 * Paged wallpapers matching a tag string.
 */
interface SearchDataSource {
    fun getSearch(tag: String, page: Int): j<List<WallPaper>>
}

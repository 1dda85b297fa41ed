/*
 * Declares the paged reactive source for category lists and for the wallpapers inside one
 * category.
 */
package com.alleria.wallcraft.data

import com.alleria.wallcraft.data.model.Category
import com.alleria.wallcraft.data.model.WallPaper

import io.reactivex.Observable

interface CategoryDataSource {
    fun getCategories(page: Int): Observable<List<Category>>
    fun getWallpapers(categoryId: Int, page: Int): Observable<List<WallPaper>>
}

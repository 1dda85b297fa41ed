/*
 * Fetches categories and a category's wallpapers from the web API, one page at a time. Each
 * response is unwrapped, so subscribers receive only its data list.
 */
package com.alleria.wallcraft.data.source

import com.alleria.wallcraft.data.CategoryDataSource
import com.alleria.wallcraft.data.model.Category
import com.alleria.wallcraft.data.model.WallPaper
import com.alleria.wallcraft.data.remote.RemoteDataSource
import com.alleria.wallcraft.data.remote.util.RetrofitBuilder
import io.reactivex.Observable

class CategoryRepository : RemoteDataSource(), CategoryDataSource {
    init {
        api = RetrofitBuilder.getWebApi()
    }

    override fun getCategories(page: Int): Observable<List<Category>> {
        // The flatMap into a single-item Observable works like a map, so each response emits
        // exactly one list.
        return api.getCategories(page).flatMap { Observable.just(it.data) }

    }

    override fun getWallpapers(categoryId: Int, page: Int): Observable<List<WallPaper>> {
        return api.getCatWallpapers(categoryId, page).flatMap { Observable.just(it.data) }

    }
}

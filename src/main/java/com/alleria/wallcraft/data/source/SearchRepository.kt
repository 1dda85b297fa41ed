/*
 * Runs a tag search on the web API for one page and emits the matching wallpapers from the
 * response's data list.
 */
package com.alleria.wallcraft.data.source

import com.alleria.wallcraft.data.SearchDataSource
import com.alleria.wallcraft.data.model.WallPaper
import com.alleria.wallcraft.data.remote.RemoteDataSource
import com.alleria.wallcraft.data.remote.util.RetrofitBuilder
import io.reactivex.Observable

class SearchRepository : RemoteDataSource(), SearchDataSource {
    init {
        api = RetrofitBuilder.getWebApi()
    }

    override fun getSearch(tag: String, page: Int): Observable<List<WallPaper>> {
        return api.getSearched(tag, page).flatMap { Observable.just(it.data) }
    }
}

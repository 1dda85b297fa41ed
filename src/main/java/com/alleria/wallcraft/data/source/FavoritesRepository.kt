/*
 * Loads the user's favorite wallpapers page by page from the web API. One favorite is removed by
 * calling setFave with the value 0.
 */
package com.alleria.wallcraft.data.source

import com.alleria.wallcraft.data.FavoritesDataSource
import com.alleria.wallcraft.data.model.FavoriteWallPaper
import com.alleria.wallcraft.data.remote.RemoteDataSource
import com.alleria.wallcraft.data.remote.util.RetrofitBuilder
import io.reactivex.Observable

class FavoritesRepository : RemoteDataSource(), FavoritesDataSource {
    init {
        api = RetrofitBuilder.getWebApi()
    }

    override fun deleteFavorites(id: Int): Observable<Any> {
        // The server's reply is passed to the subscriber unchanged.
        return api.setFave(id, 0)
    }

    override fun getFavorites(page: Int): Observable<List<FavoriteWallPaper>> {
        return api.getFavorites(page).flatMap { Observable.just(it.data) }
    }


}

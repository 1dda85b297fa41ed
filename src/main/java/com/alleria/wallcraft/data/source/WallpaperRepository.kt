/*
 * Implements WallpaperDataSource on top of the Retrofit web API held by RemoteDataSource. The init
 * block fetches the API client. Each method then forwards its arguments to one API call and
 * returns the result as an RxJava Observable. All methods except setFave unwrap the response's
 * data field, so callers get plain models.
 */
package com.alleria.wallcraft.data.source

import com.alleria.wallcraft.data.WallpaperDataSource
import com.alleria.wallcraft.data.model.WallPaper
import com.alleria.wallcraft.data.model.WallpaperDetail
import com.alleria.wallcraft.data.remote.RemoteDataSource
import com.alleria.wallcraft.data.remote.util.RetrofitBuilder

import io.reactivex.Observable

class WallpaperRepository : RemoteDataSource(), WallpaperDataSource {

    init {
        // api is inherited from RemoteDataSource and must be set here before any method runs,
        // because every call goes through it.
        api = RetrofitBuilder.getWebApi()
    }

    override fun setFave(id: Int, fave: Boolean): Observable<Any> {
        // The API takes the flag as an integer, so true is sent as 1 and false as 0.
        return api.setFave(id, if (fave) 1 else 0)
    }

    override fun getDetailWallpaper(id: Int): Observable<WallpaperDetail> {
        // flatMap with Observable.just emits only the envelope's data field, once per response; an
        // error from the API call passes downstream unchanged.
        return api.getDetailWallpaper(id).flatMap {
            Observable.just(it.data)
        }
    }

    override fun getRelated(id: Int, page: Int): Observable<List<WallPaper>> {
        return api.getRelated(id, page).flatMap {
            Observable.just(it.data)
        }
    }

    override fun getDaily(): Observable<WallPaper> {

        return api.getDaily().flatMap {
            Observable.just(it.data)
        }
    }

    override fun getWallpapers(type: Int, page: Int): Observable<List<WallPaper>> {
        // Live wallpapers use their own endpoint, which takes no type argument; any other type
        // value is passed through. For example, type == WallPaper.LIVE with page 2 calls
        // getLives(2).
        if (type == WallPaper.LIVE)
            return api.getLives(page).flatMap {
                Observable.just(it.data)
            }
        else
            return api.getWallpapers(type, page).flatMap {
                Observable.just(it.data)
            }

    }
}

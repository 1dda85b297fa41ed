/*
 * Provides the package list. Its api comes from RetrofitBuilder.getMockWebApi, not getWebApi as in
 * the other repositories here, and subscribers receive each response's data list.
 */
package com.alleria.wallcraft.data.source

import com.alleria.wallcraft.data.PlansDataSource
import com.alleria.wallcraft.data.model.Packages
import com.alleria.wallcraft.data.remote.RemoteDataSource
import com.alleria.wallcraft.data.remote.util.RetrofitBuilder
import io.reactivex.Observable

class PlansRepository : RemoteDataSource(), PlansDataSource {

    init {
        api = RetrofitBuilder.getMockWebApi()
    }

    override fun getPackages(): Observable<List<Packages>> {
        return api.getPackages().flatMap { Observable.just(it.data) }

    }
}

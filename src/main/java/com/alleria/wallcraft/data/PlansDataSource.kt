/*
 * Declares a reactive source that emits the list of available packages.
 */
package com.alleria.wallcraft.data

import com.alleria.wallcraft.data.model.Packages

import io.reactivex.Observable

interface PlansDataSource {
    fun getPackages() : Observable<List<Packages>>
}

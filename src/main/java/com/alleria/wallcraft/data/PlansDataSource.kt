package com.alleria.wallcraft.data

import com.alleria.wallcraft.data.model.Packages

import d.b.j

/**
 * Returns every package in one call, with no paging argument.
 */
interface PlansDataSource {
    fun getPackages() : j<List<Packages>>
}

/*
 * Open base class handing subclasses a replaceable WebApi from RetrofitBuilder.
 */
package com.alleria.wallcraft.data.remote

import com.alleria.wallcraft.data.remote.util.RetrofitBuilder
import com.alleria.wallcraft.data.remote.util.WebApi

open class RemoteDataSource {

    var api: WebApi = RetrofitBuilder.getWebApi()
}

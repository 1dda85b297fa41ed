/*
 * Creates and caches the shared Retrofit instance and its WebApi service on first use. Calling
 * init again rebuilds the client and drops the cached service, so the next getWebApi call uses the
 * current base URL.
 */
package com.alleria.wallcraft.data.remote.util

import com.alleria.wallcraft.App
import com.alleria.wallcraft.data.mock.MockWebApi
import com.alleria.wallcraft.data.sp.SPManager
import de.appbound.wallcraft.R
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.mock.MockRetrofit
import retrofit2.mock.NetworkBehavior

/**
 * Builds the one Retrofit client of the app. The base URL is the api_url setting (the system
 * property "api_url" overrides it); every request carries SPManager.token as Authorization,
 * read when the request is sent.
 */
object RetrofitBuilder {

    private var retrofit: Retrofit? = null
    private var webApi: WebApi? = null

    fun init() {
        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder().header("Authorization", SPManager.token).build())
            }
            .build()
        // Retrofit requires the base URL to end with a slash and throws otherwise.
        retrofit = Retrofit.Builder()
            .baseUrl(System.getProperty("api_url") ?: App.appContext.getString(R.string.api_url))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
        // Drops the service made from any earlier instance, so getWebApi recreates it from this
        // one.
        webApi = null
    }

    fun getWebApi(): WebApi {
        if (retrofit == null) init()
        return webApi ?: retrofit!!.create(WebApi::class.java).also { webApi = it }
    }

    fun getMockWebApi(): WebApi {
        if (retrofit == null) init()
        // Builds a new mock around the real instance on every call, with default network behavior,
        // wraps it in MockWebApi and does not cache it.
        val mock = MockRetrofit.Builder(retrofit!!).networkBehavior(NetworkBehavior.create()).build()
        return MockWebApi(mock.create(WebApi::class.java))
    }
}

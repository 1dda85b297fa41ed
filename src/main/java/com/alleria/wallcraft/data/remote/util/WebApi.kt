/*
 * Declares the server endpoints as a Retrofit interface, so Retrofit generates the implementation
 * and each method returns an RxJava Observable of the decoded response. Most responses are wrapped
 * in RemoteModel, whose data type differs per endpoint while meta stays untyped as Any. Listing
 * endpoints take a page query parameter, and the POSTs with @Field arguments carry
 * @FormUrlEncoded, which sends those values as a form body.
 */
package com.alleria.wallcraft.data.remote.util

import com.alleria.wallcraft.data.model.Category
import com.alleria.wallcraft.data.model.ClientId
import com.alleria.wallcraft.data.model.FavoriteWallPaper
import com.alleria.wallcraft.data.model.Packages
import com.alleria.wallcraft.data.model.PlayList
import com.alleria.wallcraft.data.model.Token
import com.alleria.wallcraft.data.model.Update
import com.alleria.wallcraft.data.model.WallPaper
import com.alleria.wallcraft.data.model.WallpaperDetail

import io.reactivex.Observable

import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface WebApi {

    /**
     * Sends the Google ID token as form field id_token.
     */
    @FormUrlEncoded
    @POST("google/verify")
    fun verifyGoogle(@Field("id_token") idToken: String): Observable<RemoteModel<Token, Any>>

    @POST("_ads")
    fun getTokenIds(): Observable<RemoteModel<ClientId, Any>>

    @POST("update")
    fun update(): Observable<RemoteModel<Update, Any>>

    /**
     * Retrofit appends page to the fixed live=true query, giving for example
     * wallpapers?live=true&page=2.
     */
    @GET("wallpapers?live=true")
    fun getLives(@Query("page") page: Int): Observable<RemoteModel<List<WallPaper>, Any>>

    /**
     * Same wallpapers path as getWallpapers and getSearched, filtered here by category.
     */
    @GET("wallpapers")
    fun getCatWallpapers(@Query("category") categoryId: Int, @Query("page") page: Int): Observable<RemoteModel<List<WallPaper>, Any>>

    @GET("packages")
    fun getPackages(): Observable<RemoteModel<List<Packages>, Any>>

    @GET("wallpapers")
    fun getWallpapers(
        @Query("sort") sort: Int,
        @Query("page") page: Int
    ): Observable<RemoteModel<List<WallPaper>, Any>>

    @GET("wallpapers")
    fun getSearched(@Query("tag") tag: String, @Query("page") page: Int): Observable<RemoteModel<List<WallPaper>, Any>>


    /**
     * The wallpaper id fills the {id} path segment while type and description go in the form body.
     */
    @FormUrlEncoded
    @POST("wallpapers/{id}/report")
    fun report(
        @Path("id") id: Int,
        @Field("type") type: Int,
        @Field("description") description: String
    ): Observable<Any>

    @GET("wallpapers/{wallpaper_id}/related")
    fun getRelated(
        @Path("wallpaper_id") id: Int,
        @Query("page") page: Int
    ): Observable<RemoteModel<List<WallPaper>, Any>>

    @GET("wallpapers/{wallpaper_id}")
    fun getDetailWallpaper(@Path("wallpaper_id") id: Int): Observable<RemoteModel<WallpaperDetail, Any>>

    /**
     * Same profile/favorites path as getFavorites, told apart by POST versus GET; fave is sent as
     * the form field type.
     */
    @FormUrlEncoded
    @POST("profile/favorites")
    fun setFave(
        @Field("wallpaper_id") id: Int,
        @Field("type") fave: Int
    ): Observable<Any>

    @GET("profile/favorites")
    fun getFavorites(@Query("page") page: Int): Observable<RemoteModel<List<FavoriteWallPaper>, Any>>

    @GET("categories")
    fun getCategories(@Query("page") page: Int): Observable<RemoteModel<List<Category> , Any>>

    @GET("wallpapers/daily")
    fun getDaily(): Observable<RemoteModel<WallPaper, Any>>

    @GET("profile/collections")
    fun getPlayList() : Observable<RemoteModel<PlayList,Any>>

    @FormUrlEncoded
    @POST("profile/collections/wallpapers")
    fun addToPlayList(@Field("wallpaper_id") id: Int) : Observable<Any>

    /**
     * Removes by the id placed in the path, unlike addToPlayList, which sends wallpaper_id as a
     * form field.
     */
    @DELETE("profile/collections/wallpapers/{id}")
    fun deletePlayList(@Path("id") id: Int) : Observable<Any>

}

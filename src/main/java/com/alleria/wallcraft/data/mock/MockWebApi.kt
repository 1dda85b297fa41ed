/*
 * Implements the web API through retrofit-mock's BehaviorDelegate. Each implemented method sets a
 * fixed RemoteModel response wrapping the hard-coded package list and then calls the same method
 * on the proxy that returningResponse yields. The proxy's Observable carries that body, shaped by
 * the delegate's network behavior settings such as delay and failure rate.
 */
package com.alleria.wallcraft.data.mock

import com.alleria.wallcraft.data.model.Category
import com.alleria.wallcraft.data.model.ClientId
import com.alleria.wallcraft.data.model.FavoriteWallPaper
import com.alleria.wallcraft.data.model.Packages
import com.alleria.wallcraft.data.model.PlayList
import com.alleria.wallcraft.data.model.Token
import com.alleria.wallcraft.data.model.Update
import com.alleria.wallcraft.data.model.WallPaper
import com.alleria.wallcraft.data.model.WallpaperDetail
import com.alleria.wallcraft.data.remote.util.RemoteModel
import com.alleria.wallcraft.data.remote.util.WebApi

import io.reactivex.Observable

import retrofit2.mock.BehaviorDelegate

class MockWebApi(val delegate: BehaviorDelegate<WebApi>) : WebApi {

  /**
   * Four packages, each built from an id, a name, a price string and a gem count string. Every
   * implemented call returns this same list.
   */
  val packages = arrayListOf(
    Packages(1, "package1", "0.99$", "50"),
    Packages(2, "package2", "9.99$", "500"),
    Packages(3, "package3", "29.99$", "2000"),
    Packages(4, "package4", "49.99$", "10000")
  )

  /**
   * returningResponse fixes the body, and calling getPackages on the proxy it returns produces the
   * Observable through the delegate. The two trailing RemoteModel arguments are null.
   */
  override fun getPackages(): Observable<RemoteModel<List<Packages>, Any>> {
    return delegate.returningResponse(RemoteModel(packages, null, null))
      .getPackages()
  }

  override fun getTokenIds(): Observable<RemoteModel<ClientId, Any>> {
    TODO("not implemented")
  }

  /**
   * The page is forwarded to the proxy, but the canned body does not depend on it, so every page
   * yields the same four packages.
   */
  override fun getCategories(page: Int): Observable<RemoteModel<List<Category>, Any>> {
    return delegate.returningResponse(RemoteModel(packages, null, null))
      .getCategories(page)
  }

  override fun getCatWallpapers(categoryId: Int, page: Int): Observable<RemoteModel<List<WallPaper>, Any>> {
    return delegate.returningResponse(RemoteModel(packages, null, null))
      .getCatWallpapers(categoryId, page)
  }

  override fun getPlayList(): Observable<RemoteModel<PlayList, Any>> {
    return delegate.returningResponse(RemoteModel(packages, null, null))
      .getPlayList()
  }

  override fun addToPlayList(id: Int): Observable<Any> {
    TODO("not implemented")
  }

  override fun deletePlayList(id: Int): Observable<Any> {
    TODO("not implemented")
  }

  override fun getDaily(): Observable<RemoteModel<WallPaper, Any>> {
    return delegate.returningResponse(RemoteModel(packages, null, null))
      .getDaily()
  }

  /**
   * sort and page are forwarded, but they have no effect on the fixed response.
   */
  override fun getWallpapers(sort: Int, page: Int): Observable<RemoteModel<List<WallPaper>, Any>> {
    return delegate.returningResponse(RemoteModel(packages, null, null))
      .getWallpapers(sort, page)
  }

  override fun getFavorites(page: Int): Observable<RemoteModel<List<FavoriteWallPaper>, Any>> {
    return delegate.returningResponse(RemoteModel(packages, null, null))
      .getFavorites(page)
  }

  override fun getDetailWallpaper(id: Int): Observable<RemoteModel<WallpaperDetail, Any>> {
    return delegate.returningResponse(RemoteModel(packages, null, null))
      .getDetailWallpaper(id)
  }

  /**
   * id and page reach the proxy, but the response stays the same package list.
   */
  override fun getRelated(id: Int, page: Int): Observable<RemoteModel<List<WallPaper>, Any>> {
    return delegate.returningResponse(RemoteModel(packages, null, null))
      .getRelated(id, page)
  }

  /**
   * Same pattern as getWallpapers, with only the page forwarded.
   */
  override fun getLives(page: Int): Observable<RemoteModel<List<WallPaper>, Any>> {
    return delegate.returningResponse(RemoteModel(packages, null, null))
      .getLives(page)
  }

  override fun getSearched(tag: String, page: Int): Observable<RemoteModel<List<WallPaper>, Any>> {
    TODO("not implemented")
  }

  override fun setFave(id: Int, fave: Int): Observable<Any> {
    TODO("not implemented")
  }

  override fun update(): Observable<RemoteModel<Update, Any>> {
    TODO("not implemented")
  }

  override fun report(id: Int, type: Int, description: String): Observable<Any> {
    TODO("not implemented")
  }

  override fun verifyGoogle(idToken: String): Observable<RemoteModel<Token, Any>> {
    TODO("not implemented")
  }
}

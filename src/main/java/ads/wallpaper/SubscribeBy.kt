/*
 * Lets a caller subscribe to an Observable by naming only the callbacks it needs. Every callback
 * left out falls back to a do-nothing handler, and all of them go into a RepositoryObserver.
 */
package ads.wallpaper

import com.alleria.wallcraft.data.remote.util.ApiError
import com.alleria.wallcraft.data.remote.util.RepositoryObserver
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 * Typed (Any?) -> Unit so one default fits every T, because a function that takes Any? can stand
 * where (T) -> Unit is expected.
 */
private val DEFAULT_ON_RESPONSE : (Any?) -> Unit = IgnoreResponse
private val DEFAULT_ON_FAILURE : (ApiError) -> Unit = IgnoreFailure
private val DEFAULT_ON_NOT_FOUND : (ApiError) -> Unit = IgnoreNotFound
private val DEFAULT_ON_LOGIN : (ApiError) -> Unit = IgnoreLogin
private val DEFAULT_ON_BAD_REQUEST : (ApiError) -> Unit = IgnoreBadRequest
private val DEFAULT_ON_SUBSCRIBE : (Disposable) -> Unit = IgnoreSubscribe

/**
 * Returns Unit, so the Disposable reaches the caller only through onSubscribe. The observer
 * receives onLogin before onNotFound, which differs from this parameter order.
 */
fun <T> Observable<T>.subscribeBy(
        onResponse: (T) -> Unit = DEFAULT_ON_RESPONSE,
        onFailure: (ApiError) -> Unit = DEFAULT_ON_FAILURE,
        onNotFound: (ApiError) -> Unit = DEFAULT_ON_NOT_FOUND,
        onLogin: (ApiError) -> Unit = DEFAULT_ON_LOGIN,
        onBadRequest: (ApiError) -> Unit = DEFAULT_ON_BAD_REQUEST,
        onSubscribe: (Disposable) -> Unit = DEFAULT_ON_SUBSCRIBE
): Unit = this.subscribe(RepositoryObserver<T>(onResponse, onFailure, onLogin, onNotFound, onBadRequest, onSubscribe))

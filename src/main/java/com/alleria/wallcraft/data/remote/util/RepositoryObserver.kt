/*
 * RxJava observer that turns one API call's stream into the six callbacks given at construction.
 * The Disposable is passed to onSubscribe so the caller can cancel, each value goes to onResponse,
 * and completion does nothing.
 */
package com.alleria.wallcraft.data.remote.util

import com.google.gson.Gson
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import retrofit2.HttpException

/**
 * Routes an API call's outcome: a value to onResponse; HTTP 401/403 to onLogin, 404 to onNotFound,
 * 400/422 to onBadRequest, each with the ApiError of the error body; any other error to onFailure.
 */
class RepositoryObserver<T>(
    private val onResponse: (T) -> Unit,
    private val onFailure: (ApiError) -> Unit,
    private val onLogin: (ApiError) -> Unit,
    private val onNotFound: (ApiError) -> Unit,
    private val onBadRequest: (ApiError) -> Unit,
    private val onSubscribe: (Disposable) -> Unit
) : Observer<T> {

    override fun onSubscribe(d: Disposable) = onSubscribe.invoke(d)

    override fun onNext(t: T & Any) = onResponse(t)

    override fun onComplete() {}

    override fun onError(e: Throwable) {
        if (e !is HttpException) {
            // Non-HTTP errors, such as I/O failures, carry the throwable's message, or an empty
            // string, and no params.
            onFailure(ApiError(e.message ?: "", emptyList()))
            return
        }
        val error = parseError(e)
        // Example: a 403 goes to onLogin, a 422 to onBadRequest and a 500 to onFailure, each with
        // the parsed error.
        when (e.code()) {
            401, 403 -> onLogin(error)
            404 -> onNotFound(error)
            400, 422 -> onBadRequest(error)
            else -> onFailure(error)
        }
    }

    private fun parseError(e: HttpException): ApiError {
        val parsed = try {
            // If the body is missing, is not valid JSON or has no error, the HTTP status message
            // and an empty list are used instead.
            Gson().fromJson(e.response()?.errorBody()?.string(), RemoteModel::class.java)?.error
        } catch (ignored: Exception) {
            null
        }
        return ApiError(parsed?.message ?: e.message(), parsed?.params ?: emptyList())
    }
}

/*
 * Response wrapper: payload data, optional meta of type E, optional error.
 */
package com.alleria.wallcraft.data.remote.util

data class RemoteModel<T, E>(
    val data : T,
    val meta : E?,
    val error: ApiError?
)
